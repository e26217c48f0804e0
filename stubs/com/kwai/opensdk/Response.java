// Stand-in for the Kuaishou open SDK's answer (com.kwai.opensdk.Response), outside code that no registry serves: what
// the Kuaishou app sent back, as the handler activity posts it on.
package com.kwai.opensdk;

public class Response {
}
