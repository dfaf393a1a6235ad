package network

/** Posted by [NetworkStateNotifier] when the default network becomes available. */
object NetworkAvailable

/** Posted by [NetworkStateNotifier] when the default network is lost. */
object NetworkLost
