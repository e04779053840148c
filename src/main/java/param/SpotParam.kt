package param

/** The spot whose detail is fetched. */
class SpotParam(val spotId: String)
