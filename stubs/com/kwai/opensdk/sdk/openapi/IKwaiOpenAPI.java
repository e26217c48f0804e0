// Stand-in for the Kuaishou open SDK's API handle (com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI), outside
// code that no registry serves; sharing into that app is not rebuilt. The project's share target only
// holds a reference of this type, so it has no members.
package com.kwai.opensdk.sdk.openapi;

public interface IKwaiOpenAPI {
}
