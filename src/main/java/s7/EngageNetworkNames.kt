package s7

// The minified names SendEngagementsCoroutine gives the SDK's network classes.
typealias e_2 = zennonix.core.network.ZennonixService
typealias i_2 = zennonix.core.network.ZennonixResponse
