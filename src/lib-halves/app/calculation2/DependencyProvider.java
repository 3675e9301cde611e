// Library cases cut out of src/main/java/app/calculation2/DependencyProvider.java (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import android.os.StatFs;
import com.welnomex.mobile.feature.inventory.data.InventoryEntitlements;
import com.welnomex.mobile.feature.inventory.data.InventoryEntitlementsCompanion;
import com.welnomex.mobile.feature.inventory.data.Remnant;
import com.welnomex.mobile.feature.inventory.data.RemnantListResponse;
import com.welnomex.mobile.feature.inventory.data.RemnantListResponseCompanion;
import com.welnomex.mobile.feature.inventory.data.StockBalance;
import com.welnomex.mobile.feature.inventory.data.StockBalanceListResponse;
import com.welnomex.mobile.feature.inventory.data.StockBalanceListResponseCompanion;
import com.welnomex.mobile.feature.inventory.data.StockMovement;
import com.welnomex.mobile.feature.inventory.data.StockMovementListResponse;
import com.welnomex.mobile.feature.inventory.data.StockMovementListResponseCompanion;
import com.welnomex.mobile.feature.pelvabex.data.ColorItem;
import com.welnomex.mobile.feature.pelvabex.data.ColorsListResponse;
import com.welnomex.mobile.feature.pelvabex.data.ColorsListResponseCompanion;
import com.welnomex.mobile.feature.pelvabex.data.ProfileRole;
import com.welnomex.mobile.feature.pelvabex.data.ProfileRolesResponse;
import com.welnomex.mobile.feature.pelvabex.data.ProfileRolesResponseCompanion;
import com.welnomex.mobile.feature.pelvabex.data.LanviTixComponent;
import com.welnomex.mobile.feature.pelvabex.data.LanviTixDetail;
import com.welnomex.mobile.feature.pelvabex.data.LanviTixDetailCompanion;
import com.welnomex.mobile.feature.pelvabex.data.LanviTixListItem;
import com.welnomex.mobile.feature.pelvabex.data.LanviTixListItemCompanion;
import com.welnomex.mobile.feature.pelvabex.data.PelvaBexListResponse;
import com.welnomex.mobile.feature.pelvabex.data.PelvaBexListResponseCompanion;
import com.welnomex.mobile.feature.pelvabex.data.ReferenceLanviTix;
import com.welnomex.mobile.feature.pelvabex.data.ReferenceLanviTixCompanion;
import java.io.File;

// ...
            case 9 -> {
                b1.x_2 local = w.t0_2.a;
                return w.e0_2.a;
            }
            case 10 -> {
                return new w.g1();
            }
            case 11 -> {
                return new w.r1_2(0);
            }
            /**
             * Builds a disk cache in coil3_disk_cache under id.o_2.j, sized from the volume that
             * holds it.
             */
            case 12 -> {
                id.x_2 fileSystem = id.o_2.i;
                id.b0_2 directory = id.o_2.j.e("coil3_disk_cache");
                // This 10485760-byte size stays whenever anything in the try throws, because the
                // exception is swallowed.
                long maxSize = 10485760L;

                try {
                    File file = directory.toFile();
                    // The directory is made first because StatFs needs an existing path; if it
                    // cannot be made, StatFs fails and the default size stays.
                    file.mkdir();
                    String absolutePath = file.getAbsolutePath();
                    StatFs stats = new StatFs(absolutePath);
                    // Example: 4096-byte blocks times 10,000,000 blocks is 40,960,000,000 bytes,
                    // and 2% of that is 819,200,000, above the 262144000 upper bound passed to
                    // cd.g_2.H; a 200,000,000-byte volume gives 4,000,000, below the 10485760
                    // lower bound.
                    long blockCount = stats.getBlockCountLong();
                    // 2% of the volume, kept between 10 MB and 250 MB
                    maxSize = cd.g_2.H((long) (0.02 * (stats.getBlockSizeLong() * blockCount)), 10485760L, 262144000L);
                } catch (Exception ignored) {
                }

                return new w5.f_2(maxSize, fileSystem, directory);
            }
// ...
            case 16 -> {
                InventoryEntitlementsCompanion companion = InventoryEntitlements.Companion;
                return new lc.f0_2(lc.p1_2.a, lc.g_2.a, 1);
            }
            /**
             * Cases 17 to 28 and the default each return lc.d_2 with 0 and differ only in the
             * element serializer: a model's $serializer.INSTANCE for 17 to 21, 24 and 28, and
             * lc.p1_2.a for 22, 23, 25, 26, 27 and the default.
             */
            case 17 -> {
                RemnantListResponseCompanion companion = RemnantListResponse.Companion;
                return new lc.d_2(Remnant.$serializer.INSTANCE, 0);
            }
            case 18 -> {
                StockBalanceListResponseCompanion companion = StockBalanceListResponse.Companion;
                return new lc.d_2(StockBalance.$serializer.INSTANCE, 0);
            }
            case 19 -> {
                StockMovementListResponseCompanion companion = StockMovementListResponse.Companion;
                return new lc.d_2(StockMovement.$serializer.INSTANCE, 0);
            }
            case 20 -> {
                ColorsListResponseCompanion companion = ColorsListResponse.Companion;
                return new lc.d_2(ColorItem.$serializer.INSTANCE, 0);
            }
            case 21 -> {
                ProfileRolesResponseCompanion companion = ProfileRolesResponse.Companion;
                return new lc.d_2(ProfileRole.$serializer.INSTANCE, 0);
            }
            case 22 -> {
                LanviTixDetailCompanion companion = LanviTixDetail.Companion;
                return new lc.d_2(lc.p1_2.a, 0);
            }
            case 23 -> {
                LanviTixDetailCompanion companion = LanviTixDetail.Companion;
                return new lc.d_2(lc.p1_2.a, 0);
            }
            case 24 -> {
                LanviTixDetailCompanion companion = LanviTixDetail.Companion;
                return new lc.d_2(LanviTixComponent.$serializer.INSTANCE, 0);
            }
            case 25 -> {
                LanviTixDetailCompanion companion = LanviTixDetail.Companion;
                return new lc.d_2(lc.p1_2.a, 0);
            }
            case 26 -> {
                LanviTixListItemCompanion companion = LanviTixListItem.Companion;
                return new lc.d_2(lc.p1_2.a, 0);
            }
            case 27 -> {
                LanviTixListItemCompanion companion = LanviTixListItem.Companion;
                return new lc.d_2(lc.p1_2.a, 0);
            }
            case 28 -> {
                PelvaBexListResponseCompanion companion = PelvaBexListResponse.Companion;
                // The PelvaBexListResponse case uses the LanviTixListItem serializer for its
                // elements.
                return new lc.d_2(LanviTixListItem.$serializer.INSTANCE, 0);
            }
            /**
             * Any id without its own case lands here, so an unknown id yields this lc.d_2 instead
             * of an error.
             */
            default -> {
                ReferenceLanviTixCompanion companion = ReferenceLanviTix.Companion;
                return new lc.d_2(lc.p1_2.a, 0);
            }
