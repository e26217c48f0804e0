// Stand-in for the IM SDK's answer to a customer-service evaluation request (outside code, not
// served). The callers read nothing from it: success is the answer itself.
package com.kwai.imsdk.evaluate;

public class EvaluationResponse {
}
