/*
 * Drives a Phone from a line script: main runs the single Robolectric test, which starts a Phone,
 * then, for each non-blank line not starting with #, splits off the first word as the verb, sends
 * the rest to the matching Phone step and prints the screen. A failing step prints its message and
 * the loop goes on; "open" swaps in a fresh Phone, and "quit" or end of input ends the run.
 */
package com.dalnobex.easynote.host

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command's host: runs the app under Robolectric and reads a user's steps from standard input,
 * one per line (see the README). After each step it prints the screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Host {
    @Test
    fun run() {
        var phone = Phone().start()
        print(phone.screen())
        val input = System.`in`.bufferedReader()
        while (true) {
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty() || line.startsWith("#")) continue
            println("> $line")
            // For example, `type "Note title" Hello` gives verb "type" and rest `"Note title"
            // Hello`, while a bare `back` gives an empty rest.
            val (verb, rest) = line.split(Regex("\\s+"), 2).let { it[0] to it.getOrElse(1) { "" } }
            try {
                when (verb) {
                    "tap" -> phone.tap(unquote(rest))
                    "longpress" -> phone.longPress(unquote(rest))
                    "swipe" -> phone.swipe(unquote(rest))
                    "type" -> {
                        val (target, text) = splitTarget(rest)
                        phone.type(target, text)
                    }
                    "page" -> rest.split(Regex("\\s+"), 2).let { phone.page(it[0].substringBefore('.'), it[0].substringAfter('.'), it.getOrElse(1) { "" }) }
                    "back" -> phone.back()
                    "wait" -> phone.waitMs(rest.toLong())
                    "clip" -> phone.clip(unquote(rest))
                    "image" -> phone.answerImage(File(unquote(rest)))
                    "shot" -> phone.screenshot(File(unquote(rest))).also { println("saved ${File(unquote(rest)).absolutePath}") }
                    "open" -> phone = Phone().start()
                    "quit" -> break
                    else -> println("unknown step: $verb (tap, longpress, swipe, type, page, back, wait, clip, image, shot, open, quit)")
                }
            } catch (e: Exception) {
                // One bad step, such as `wait abc` failing in toLong, is reported here without
                // ending the session, and the screen below is still printed.
                println("step failed: ${e.message ?: e}")
            }
            print(phone.screen())
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // The exit code is 0 only when the test run succeeds, and any failure traces are
            // printed before exiting.
            val result = org.junit.runner.JUnitCore().run(Host::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }

    private fun unquote(s: String) = s.trim().removeSurrounding("\"")

    /** `"a target" the text` or `target the text`. */
    private fun splitTarget(s: String): Pair<String, String> {
        val t = s.trim()
        if (t.startsWith("\"")) {
            // With no closing quote, indexOf returns -1 and substring throws, so run reports the
            // step as failed.
            val end = t.indexOf('"', 1)
            return t.substring(1, end) to t.substring(end + 1).trim()
        }
        val parts = t.split(Regex("\\s+"), 2)
        return parts[0] to parts.getOrElse(1) { "" }
    }
}
