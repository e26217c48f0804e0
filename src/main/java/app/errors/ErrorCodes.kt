/*
 * Holds numeric error codes and English error messages as compile-time constants in companion
 * objects, so they are read through ErrorCodes and ErrorCodes.ErrorMessages without any
 * implementing class. Codes and messages pair up by name, for example CODE_PERMISSION_DENIED with
 * NO_PERMISSION_MESSAGE.
 */
package app.errors

interface ErrorCodes {
    interface ErrorMessages {

        companion object {

            const val NO_PERMISSION_MESSAGE = "No permission granted."

            const val NULL_INPUT_MESSAGE = "The Input parameter can NOT be null."

            const val INVALID_INPUT_MESSAGE = "The Input parameter is invalid."

            const val INVALID_ROOT_PARAMS_MESSAGE = "The Input is invalid: root params should be object."

            const val CLIENT_STATUS_ERROR_MESSAGE = "client status error."

            /**
             * The %s placeholder is filled with String.format; passing "timeout" gives "client
             * status error: timeout.".
             */
            const val CLIENT_STATUS_FORMAT_MESSAGE = "client status error: %s."

            const val WEBVIEW_NULL_MESSAGE = "client status error: webview is null."

            const val POLICY_CHECK_FAILED_MESSAGE = "security policy check url return false."

            const val NOT_EXISTS_MESSAGE = "Not exists."

            const val FUNCTION_MISSING_MESSAGE = "The function is not exist."
        }
    }

    companion object {

        /**
         * Stands apart from the 1250xx range that the other codes share.
         */
        const val CODE_BASE = 1

        const val CODE_PERMISSION_DENIED = 125002

        const val CODE_INVALID_PARAM = 125003

        const val CODE_INVALID_ROOT_PARAMS = 125004

        const val CODE_CLIENT_STATUS_ERROR = 125005

        const val CODE_CLIENT_STATUS_FORMAT = 125006

        const val CODE_WEBVIEW_NULL = 125007

        const val CODE_POLICY_CHECK_FAILED = 125008

        const val CODE_NOT_EXISTS = 125009

        const val CODE_FUNCTION_MISSING = 125010

        /**
         * These four codes have no matching message in ErrorMessages.
         */
        const val CODE_RESERVED_L = 125011

        const val CODE_RESERVED_M = 125012

        const val CODE_RESERVED_N = 125013

        const val CODE_RESERVED_O = 125014

    }

}
