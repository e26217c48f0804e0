// Stand-in for the resource-manager SDK's download failure (outside code, not served): the error a
// failed resource download hands its listener, with a message saying why.
package com.kwai.middleware.resourcemanager.download.exception

class DownloadTaskException(message: String) : Exception(message)
