package com.zoho.apptics.core.exceptions

// The SDK's exception classes under the package and names some files give them.
internal typealias ExceptionManagerImpl = app.exceptions.ExceptionManagerImpl
internal typealias ANRManagerImpl = app.exceptions.ANRRecorder
