package resource

/**
 * The remote material that RemoteResourceManager keeps on the device (the local ASR model):
 * its group and material ids on the material server.
 */
object ApiEnvironment {
    const val groupId = "ktv_asr"
    const val materialId = "ktv_asr_model"
}
