/*
 * Combines profile fields with campaign data; only activity and inviteUser may be null.
 */
package com.welvovel.base.bean

data class CampaignBean(
    var account: String,

    var nickname: String,

    var avatar: String,

    var invite: String,

    var activity: CampaignInfoBean?,

    var activityInvite: List<InviteUser2>,

    var inviteUser: InviteUser?
)
