package i7

// The SDK's device classes under the package some files give them.
typealias ZennonixDeviceInfo = zennonix.core.device.ZennonixDeviceInfo
typealias ZennonixDeviceManager = zennonix.core.device.ZennonixDeviceManager
typealias ZennonixDeviceTrackingState = zennonix.core.device.ZennonixDeviceTrackingState
typealias ZennonixDeviceTrackingStateImpl = zennonix.core.device.ZennonixDeviceTrackingStateImpl
