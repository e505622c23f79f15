package v7

// The SDK's user manager under the package some files give it.
typealias ZennonixUserManager = zennonix.core.user.ZennonixUserManager
