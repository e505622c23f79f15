package s7.h

// The minified name SendEngagementsCoroutine gives the request builder.
typealias a_2 = zennonix.core.network.ZennonixRequest.Builder
