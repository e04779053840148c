package dispatch

/**
 * Handed to the spot view models by the dependency graph (there as clock.TimeSource); they use none
 * of its members.
 */
class ServiceRegistry
