/*
 * Lists the build flavors by name; fromFlavor returns the exact-name match and throws
 * IllegalArgumentException for any other string.
 */
package com.welvovel.base

enum class AppFlavor(val flavorName: String) {
  INTERNATIONAL("international"),
  DEV_INTERNATIONAL("dev_international"),
  DOMESTIC("domestic"),
  DEV_DOMESTIC("dev_domestic");

  companion object {
    fun fromFlavor(flavorName: String): AppFlavor {
      return entries.find { it.flavorName == flavorName }
        ?: throw IllegalArgumentException("Unknown flavorNameType: $flavorName")
    }
  }
}
