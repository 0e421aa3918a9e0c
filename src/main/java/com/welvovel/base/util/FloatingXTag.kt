/*
 * Fixed tag values; AppVersion is commented as software update.
 */
package com.welvovel.base.util

enum class FloatingXTag {
    AppVersion,//软件更新
    ErrorFeedback
}
