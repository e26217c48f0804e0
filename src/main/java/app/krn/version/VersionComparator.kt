package app.krn.version

/**
 * 版本比较器
 * 将版本号字符串按照 "." 分割。
 * 从左到右依次比较每部分的数字大小。
 * 如果任何一部分比对时，左边部分大于右边对应部分，则立即判断为左边更新，结束比较。
 * 如果任何一部分比对时，左边部分小于右边对应部分，则立即判断为右边更新，结束比较。
 * 如果一边的版本号部分比另一边多，多出的部分全为0则视为相等，否则部分多的一边更新。例如，1.0 和 1.0.0 视为相等。
 * 例如，假设要比较 1.2.3 和 1.3.0：
 * 比较第一部分：1 和 1，相等。
 * 比较第二部分：2 和 3，2 < 3，因此 1.2.3 比 1.3.0 更旧。
 */
fun compareVersions(version1: String?, version2: String?): Int {
    if (version1 == null && version2 != null) {
        return -1
    }
    if (version1 != null && version2 == null) {
        return 1
    }
    // Both null compare equal.
    if(version1 == null){
        return 0
    }

    // 分割版本号字符串
    val parts1 = version1.split(".")
    val parts2 = version2!!.split(".")

    for (i in 0 until minOf(parts1.size, parts2.size)) {
        // A non-numeric part such as "1.0-beta" throws NumberFormatException.
        val num1 = parts1[i].toInt()
        val num2 = parts2[i].toInt()
        if (num1 < num2) {
            return -1 // 版本号1小于版本号2
        }
        if (num1 > num2) {
            return 1 // 版本号1大于版本号2
        }
    }
    if(parts1.size>parts2.size){
        return if(parts1.drop(parts2.size).all { it.toInt()==0 })0 else 1
    }
    if(parts2.size>parts1.size){
        return if(parts2.drop(parts1.size).all { it.toInt()==0 })0 else - 1
    }

    // 所有部分，版本相等
    return 0
}
