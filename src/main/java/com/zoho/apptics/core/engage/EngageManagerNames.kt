package com.zoho.apptics.core.engage

// The name SendEngagementsCoroutine gives the engagement manager.
typealias AppticsEngagementManagerImpl = app.zennonix.engage.EngagementManagerImpl
