package app.gateway.ui

/**
 * Receives the gateway chosen in a [GatewayAdapter]; the click listener reads the choice through
 * the implementing view.
 */
interface GatewaySelectionListener
