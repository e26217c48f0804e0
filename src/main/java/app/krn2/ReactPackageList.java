/*
 * Supplies the React Native packages used at startup through a singleton. Each getReactPackages
 * call builds new instances of fifteen package classes in a fixed order and passes them as one
 * array, unless PatchProxy returns a list other than its PatchProxyResult.class sentinel, which is
 * returned instead. The two nested classes give two library packages a local subclass with an
 * empty body, which the array then instantiates.
 */
package app.krn2;

import app.krn.packages.Mp4ReactPackage;
import app.krn.packages.PagReactPackage;
import app.krn.packages.SvgaReactPackage;
import app.reactbridge.BaseReactPackage;
import app.template.TemplateBundleInfo;
import app.selrolin.PagerViewPackage;
import app.rnbase.DefaultReactPackage;
import app.rncommon.CommonReactPackage;

import com.zalmevik.component.krn.module.audio.ImvKrnAudioReactPackage;
import com.horcrux.svg.SvgPackage;
import com.kuaishou.krn.bridges.KrnBasicReactPackage;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;

import fr.greweb.reactnativeviewshot.RNViewShotPackage;

import java.util.List;

import kotlin.collections.CollectionsKt__CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.reactnative.maskedview.RNCMaskedViewPackage;

public final class ReactPackageList {

    @NotNull
    public static final ReactPackageList INSTANCE = new ReactPackageList();

    @NotNull
    public final List<TemplateBundleInfo> getReactPackages() {
        Object apply = PatchProxy.apply(null, this, ReactPackageList.class, "1");

        // Because the array is created inside the method, repeated calls never share package
        // instances; to add or remove a package, edit this array, keeping in mind that entries
        // appear in the order listed.
        return apply != PatchProxyResult.class ? (List) apply : CollectionsKt__CollectionsKt.O(new BaseReactPackage[]{
                new DefaultReactPackage(),
                new ImvKrnAudioReactPackage(),
                new AudioToolkitReactPackage(),
                new ViewShotReactPackage(),
                new SafeAreaContextPackage(),
                new KrnReactPackage(),
                new KrnBasicReactPackage(),
                new com.kwai.kds.image.c_2(),
                new CommonReactPackage(),
                new PagerViewPackage(),
                new SvgPackage(),
                new RNCMaskedViewPackage(),
                new SvgaReactPackage(),
                new PagReactPackage(),
                new Mp4ReactPackage()
        });
    }

    /**
     * An empty subclass: it inherits all behaviour and only gives the package a type in this
     * class.
     */
    public static final class AudioToolkitReactPackage extends com.reactnativecommunity.rctaudiotoolkit.a_2 {
    }

    public static final class ViewShotReactPackage extends RNViewShotPackage {
    }
}
