package unnamed;

import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ironsource.R9;
import com.ironsource.Y8;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.InitializationListener;
import com.unity3d.ironsourceads.rewarded.RewardedAd;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.impression.LevelPlayImpressionData;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.core.properties.SdkProperties;

import hd.uhd.live.wallpapers.topwallpapers.activities.SplashScreenNew;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.SettingsActivity;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * One Runnable for many small jobs, chosen by kind. Each case casts firstArg and secondArg to its
 * own types, so a kind paired with the wrong arguments throws ClassCastException inside run(). Any
 * kind outside 0 to 28 falls through to the default case.
 */
public final class SwitchRunnable implements Runnable {
    public final Object firstArg;
    public final Object secondArg;
    public final int kind;

    public SwitchRunnable(int i, Object firstArg, Object secondArg) {
        this.kind = i;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                k63 sender = (k63) this.firstArg;
                CountDownLatch latch = (CountDownLatch) this.secondArg;
                // The latch is counted down after the try even when the work throws an Exception,
                // so a thread waiting on it is not left blocked. An Error is not caught here and
                // skips the count-down.
                try {
                    jq context = ((jq) sender.h.b).b(gy2.HIGHEST);
                    dz3.a().d.j(context, 1);
                } catch (Exception ignored) {
                }
                latch.countDown();
                return;
            case 1:
                ((cr2) this.firstArg).E((Typeface) this.secondArg);
                return;
            case 2:
                SdkProperties.c((InitializationListener) this.firstArg, (String) this.secondArg);
                return;
            case 3:
                SdkProperties.b((IUnityAdsInitializationListener) this.firstArg, (String) this.secondArg);
                return;
            case 4:
                SettingsActivity settingsActivity = (SettingsActivity) this.firstArg;
                TaggedHolder taggedHolder = (TaggedHolder) this.secondArg;
                int ignored4 = SettingsActivity.DEFAULT_MODE;
                taggedHolder.setSecondaryFlag(settingsActivity.isDarkMode);
                taggedHolder.setPrimaryFlag(settingsActivity.isDarkMode);
                return;
            case 5:
                ol3 renderSurfaceHolder = (ol3) this.firstArg;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.secondArg;
                int ignored5 = ol3.l;
                Surface surface = renderSurfaceHolder.h;
                SurfaceTexture surfaceTexture2 = renderSurfaceHolder.g;
                // The new surface is stored and announced before the old texture and surface are
                // released. Because of this order, no listener is moved over while its previous
                // surface is already released.
                Surface surface2 = new Surface(surfaceTexture);
                renderSurfaceHolder.g = surfaceTexture;
                renderSurfaceHolder.h = surface2;
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // during this loop do not change this pass.
                for (u31 callbacks : (CopyOnWriteArrayList<u31>) renderSurfaceHolder.a) {
                    callbacks.a.t(surface2);
                }
                // Both old values are null on the first swap, which is why each release is
                // guarded.
                if (surfaceTexture2 != null) {
                    surfaceTexture2.release();
                }
                if (surface != null) {
                    surface.release();
                    return;
                }
                return;
            case 6:
                SplashScreenNew splashScreenNew = (SplashScreenNew) this.firstArg;
                TaggedHolder taggedHolder2 = (TaggedHolder) this.secondArg;
                int ignored6 = SplashScreenNew.INITIAL_STATE;
                taggedHolder2.setSecondaryFlag(splashScreenNew.darkTheme);
                taggedHolder2.setPrimaryFlag(splashScreenNew.darkTheme);
                return;
            case 7:
                Runnable runnable = (Runnable) this.firstArg;
                gd onDone = (gd) this.secondArg;
                // onDone.a() is in a finally block, so it runs even when the runnable throws. The
                // exception still propagates after it.
                try {
                    runnable.run();
                    return;
                } finally {
                    onDone.a();
                }
            case 8:
                UnityAdsImplementation.b((IUnityAdsLoadListener) this.firstArg, (String) this.secondArg);
                return;
            case 9:
                ((x74) this.firstArg).d((SurfaceHolder) this.secondArg);
                return;
            case 10:
                a04 dispatcher = (a04) this.firstArg;
                c84 eventPayload = (c84) this.secondArg;
                u31 callbacks10 = (u31) dispatcher.c;
                int ignored10 = g54.a;
                callbacks10.a.k.g(25, new sl0(eventPayload));
                return;
            case 11:
                sc1 dispatcher2 = (sc1) this.firstArg;
                d84 eventPayload2 = (d84) this.secondArg;
                v31 callbacks11 = (v31) dispatcher2.c;
                int ignored11 = k54.a;
                b41 target = callbacks11.a;
                // The payload is stored on the target before event 25 is sent, in that order.
                target.U = eventPayload2;
                target.l.h(25, new ol0(eventPayload2));
                return;
            case 12:
                a04 dispatcher3 = (a04) this.firstArg;
                dl0 counters = (dl0) this.secondArg;
                // empty block: only synchronizes on the counters
                synchronized (counters) {
                }
                u31 callbacks12 = (u31) dispatcher3.c;
                int ignored12 = g54.a;
                tl0 collector = callbacks12.a.q;
                ma eventInfo = collector.y((hf2) collector.d.e);
                collector.C(eventInfo, 1020, new o6(14, eventInfo, counters));
                return;
            case 13:
                sc1 dispatcher4 = (sc1) this.firstArg;
                dl0 counters2 = (dl0) this.secondArg;
                // empty block: only synchronizes on the counters
                synchronized (counters2) {
                }
                v31 callbacks13 = (v31) dispatcher4.c;
                int ignored13 = k54.a;
                ul0 collector2 = callbacks13.a.q;
                na eventInfo2 = collector2.b((if2) collector2.d.e);
                collector2.f(eventInfo2, 1020, new o6(15, eventInfo2, counters2));
                return;
            case 14:
                // Cases 14 to 28 forward both arguments to a static method. Argument order varies,
                // and cases 20, 22, 27 and 28 pass the owning object second.
                Y8.e((Y8) this.firstArg, (Set) this.secondArg);
                return;
            case 15:
                Y8.d((Y8) this.firstArg, (LevelPlayImpressionDataListener) this.secondArg);
                return;
            case 16:
                com.ironsource.ae.i((com.ironsource.ae) this.firstArg, (IronSourceError) this.secondArg);
                return;
            case 17:
                com.inmobi.media.b70.d((com.inmobi.media.b70) this.firstArg, (String) this.secondArg);
                return;
            case 18:
                com.ironsource.cb.h((com.ironsource.cb) this.firstArg, (LevelPlayAdInfo) this.secondArg);
                return;
            case 19:
                com.ironsource.cb.k((com.ironsource.cb) this.firstArg, (LevelPlayImpressionDataListener) this.secondArg);
                return;
            case 20:
                com.ironsource.cb.g((com.ironsource.k0) this.firstArg, (com.ironsource.cb) this.secondArg);
                return;
            case 21:
                com.ironsource.cb.a.b((com.ironsource.p0) this.firstArg, (String) this.secondArg);
                return;
            case 22:
                com.ironsource.cc.M((Throwable) this.firstArg, (com.ironsource.cc) this.secondArg);
                return;
            case 23:
                com.ironsource.ce.c((com.ironsource.ce) this.firstArg, (IronSourceError) this.secondArg);
                return;
            case 24:
                com.ironsource.ce.b((com.ironsource.ce) this.firstArg, (R9) this.secondArg);
                return;
            case 25:
                com.ironsource.cg.b((com.ironsource.cg) this.firstArg, (String) this.secondArg);
                return;
            case 26:
                com.ironsource.d9.b((com.ironsource.d9) this.firstArg, (LevelPlayImpressionData) this.secondArg);
                return;
            case 27:
                com.inmobi.media.e9.a((com.inmobi.media.n8) this.firstArg, (com.inmobi.media.e9) this.secondArg);
                return;
            case 28:
                com.ironsource.ee.b((RewardedAd) this.firstArg, (com.ironsource.ee) this.secondArg);
                return;
            default:
                com.ironsource.ee.c((com.ironsource.ee) this.firstArg, (IronSourceError) this.secondArg);
                return;
        }
    }
}
