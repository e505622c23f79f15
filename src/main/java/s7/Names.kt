package s7

// The SDK's network classes under the package some files give them.
typealias ZennonixAuthProtocol = zennonix.core.network.ZennonixAuthProtocol
typealias ZennonixResponse = zennonix.core.network.ZennonixResponse
