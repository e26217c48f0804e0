package event

/** A chorus applicant was accepted: the applicant list drops the user. */
class DuetAcceptEvent(val userId: String)
