package chorus

/**
 * The chorus room's helper, which ChorusMainViewModel creates on the first chorus info it gets and
 * keeps while the chorus lasts. The view model calls none of its members.
 */
class ChorusHelper
