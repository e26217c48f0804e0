/*
 * Answers whether the running device's model string is one of a fixed set of names held in a
 * static list. The list is built once when the class loads. in() compares the string from
 * DeviceInfo.getDeviceModel() against it by exact equality and logs the value and the outcome.
 * When a hot-fix patch is installed, it supplies the answer instead and the list is not consulted.
 * There is no instance state; every member is static.
 */
package com.kwai.video.kscamerakit.params.namelist;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.kscamerakit.log.KSCameraKitLog;
import com.kwai.video.kscamerakit.utils.DeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HardwareEncodeBlackList
{
    public static String TAG = "KSCameraKit-HardwareEncode";
    /**
     * Starts as an empty ArrayList, but the static block below replaces it before any caller can
     * read it. The live value is therefore the fixed-size list from Arrays.asList, so add or
     * remove on it throws UnsupportedOperationException. Because the field is public and not
     * final, other code may still swap in a whole new list.
     */
    public static List<String> mHardwareEncodeBlackList = new ArrayList();

    static {
        // Entries are written as a brand followed by the model in parentheses. Matching is
        // character for character and case-sensitive, so "alps(Bluboo  D2)" only matches a string
        // with the same two spaces between the words.
        mHardwareEncodeBlackList = Arrays.asList(
                "A5(A5)",
                "A552 JOY Max(A552 JOY Max)",
                "Ark Electronic Technology(Benefit_M505)",
                "BLACKFOX(BMM 431D)",
                "BLUBOO(Picasso)",
                "BQ(BQ-5071)",
                "BQ(BQS-5060)",
                "BRAVIS(BRAVIS X500)",
                "Blackview(E7s)",
                "Bravis(A503 Joy)",
                "Bravis(A505 Joy Plus)",
                "CUBOT(CUBOT ECHO)",
                "CMDC(M651CY)",
                "CMDC(M652)",
                "DOOGEE(X5max)",
                "DOOGEE(X9 Mini)",
                "Ergo(A502_Aurum)",
                "Explay(Fresh)",
                "FPT X58(FPT X58)",
                "Fly(FS507)",
                "Fly(FS510)",
                "Fly(FS514)",
                "GIGI(Dream 9)",
                "GIONEE(M3S)",
                "GiONEE(M5)",
                "HOMTOM(HT37)",
                "HUAWEI(ANE-LX2)",
                "HUAWEI(CAM-UL00)",
                "HUAWEI(CHE-TL00)",
                "HUAWEI(CHE-TL00H)",
                "HUAWEI(CHE2-TL00)",
                "HUAWEI(CHE2-TL00M)",
                "HUAWEI(CHM-TL00)",
                "HUAWEI(CHM-TL00H)",
                "HUAWEI(CHM-UL00)",
                "Haier(Haier A45)",
                "Jinga(A450)",
                "Jinga(Fresh)",
                "LEAGOO(A504 Trace)",
                "LEAGOO(LEAGOO M8)",
                "MANTA_MSP95014(MSP95014)",
                "Meizu(M5s)",
                "Meizu(PRO 5)",
                "Meizu(m2)",
                "Micromax(Micromax Q354)",
                "Mobiistar(Mobiistar_LAI_Zumbo_J_2017)",
                "Nomi(i5030)",
                "OALE(X2)",
                "OPPO(6607)",
                "OPPO(A37fw)",
                "OPPO(OPPO R11 Pluskt)",
                "OPPO(OPPO R11t)",
                "OPPO(OPPO R7)",
                "OPPO(OPPO R7s)",
                "OPPO(R7c)",
                "OUKITEL(C3)",
                "Positivo(Positivo Twist S)",
                "Prestigio(PSP3512DUO)",
                "Prestigio(PSP3533DUO)",
                "Prestigio(PSP5530DUO)",
                "Prestigio(PSP7511DUO)",
                "Shark 5000(Shark 5000)",
                "TCL(5023F)",
                "TCL(8050D)",
                "TCL(8050E)",
                "TCL(9010X)",
                "TWOE(E500A)",
                "Texet(TM-5005)",
                "Texet(X-Plus(TM-5577))",
                "VENSO(RX-505)",
                "VERTEX(Impress Style)",
                "Vertex(Impress Eagle)",
                "Vertex(Impress_Luck)",
                "Xiaomi(HM 2A)",
                "Xiaomi(HM NOTE 1S)",
                "alps(A450)",
                "alps(Bluboo  D2)",
                "alps(Maya)",
                "alps(X3)",
                "asus(ASUS_T00J)",
                "asus(ASUS_T00J-D)",
                "asus(ASUS_X00BD)",
                "asus(ASUS_X014D)",
                "asus(ZB500KG)",
                "bravis(bravis_A506)",
                "mobiistar(mobiistar LAI ZORO 2)",
                "mobiistar(mobiistar LAI ZORO 3)",
                "samsung(GT-I9505)",
                "vivo(vivo X5Max+)",
                "vivo(vivo Y66i A)",
                "weixin(Nova S2)",
                "asus(ASUS_Z00ADB)",
                "HUAWEI(HUAWEI ALE-CL00)");
    }

    public static boolean in() {
        // Robust hot-fix hook: a patched result replaces the lookup below
        Object patchResult = PatchProxy.apply(null, null, HardwareEncodeBlackList.class, "1");
        // PatchProxyResult.class is the sentinel for "no patch applied"; any other returned object
        // is taken as the answer and cast to Boolean.
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        } else {
            String brandModel = DeviceInfo.getDeviceModel();
            // contains compares each entry with equals, so a null model yields false because no
            // entry is null.
            boolean result = mHardwareEncodeBlackList.contains(brandModel);
            // Written on every unpatched call, whether or not the device matched.
            KSCameraKitLog.e(TAG, "HardwareEncodeBlackList model : " + brandModel + " result :" + result);
            return result;
        }
    }
}
