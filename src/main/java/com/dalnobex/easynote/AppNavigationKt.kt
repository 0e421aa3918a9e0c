/*
 * Sets up a Compose NavHost on the passed controller whose start destination is HomeDemo(1); that
 * destination logs the number carried by its route.
 */
@file:JvmName("AppNavigationKt")

package com.dalnobex.easynote

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import com.welvovel.base.router.ScreenRouter
import com.welvovel.base.util.LogUtil

@Composable
fun AppNavigation(
    navController: NavHostController,
) {

    val demo = ScreenRouter.HomeDemo(1)
    NavHost(
        navController = navController,
        startDestination = demo,
    ) {


        composable<ScreenRouter.HomeDemo> {
            // toRoute rebuilds the route from the entry's arguments, so at start num is 1.
            val data = it.toRoute<ScreenRouter.HomeDemo>()
            LogUtil.show("打印数据" + data.num.toString())

            Button(onClick = {

            }) {}

        }


    }

}
