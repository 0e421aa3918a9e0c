package com.telvivan.library_ad

/**
 * Maps each numeric ad slot key to its ad unit ID string; a lookup with any other key returns
 * null.
 */
val mapAd = mutableMapOf<Int, String>().apply {
    put(1001, "YOUR_AD_UNIT_ID_1001")
    put(3001, "YOUR_AD_UNIT_ID_3001")
    put(3002, "YOUR_AD_UNIT_ID_3002")
    put(3003, "YOUR_AD_UNIT_ID_3003")
    put(3004, "YOUR_AD_UNIT_ID_3004")
    put(3005, "YOUR_AD_UNIT_ID_3005")
    put(3006, "YOUR_AD_UNIT_ID_3006")
    put(3007, "YOUR_AD_UNIT_ID_3007")
    put(3008, "YOUR_AD_UNIT_ID_3008")
    put(3009, "YOUR_AD_UNIT_ID_3009")
    put(3010, "YOUR_AD_UNIT_ID_3010")
    put(3011, "YOUR_AD_UNIT_ID_3011")
    put(4001, "YOUR_AD_UNIT_ID_4001")
    put(5001, "YOUR_AD_UNIT_ID_5001")
}
