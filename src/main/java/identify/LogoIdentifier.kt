package identify

import io.reactivex.subjects.PublishSubject

/**
 * Finds logos in a project's frames (IdentifyLogoHelper): subject announces each run's end, result is
 * the run's status and resultJson the detection response.
 */
interface LogoIdentifier {
    fun getSubject(): PublishSubject<Boolean>

    fun setSubject(subject2: PublishSubject<Boolean>)

    fun getResultJson(): String

    fun getResult(): String
}
