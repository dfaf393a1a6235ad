package dalretia.networkpriority

/**
 * A list adapter whose rows PriorityDragCallback can reorder by dragging.
 */
interface ItemAdapter
