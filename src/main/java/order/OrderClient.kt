package order

/**
 * What the dependency graph hands the order view model; the graph makes one for the whole app.
 * No screen of the app orders anything, so it holds nothing yet.
 */
class OrderClient
