package gateway

/**
 * Marks a view that shows the user's gateways to choose from.
 */
interface GatewayView : app.gateway.ui.GatewaySelectionListener
