/*
 * Empty view model that only supplies LaunchActivity's required type argument.
 */
package com.dalnobex.easynote.launch

import com.welvovel.base.ui.BaseViewModel

class LaunchViewModel : BaseViewModel() {
}
