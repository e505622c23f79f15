package i7

// The minified name SendEngagementsCoroutine gives the device row.
typealias a_2 = zennonix.core.device.ZennonixDeviceInfo
