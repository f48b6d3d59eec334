// Build tool: rewrites a jar's references to the old support library into their androidx names
// (what Jetifier does in an Android build), for AARs that still name android.support classes.
import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Map<String, String> names = new HashMap<>();
        names.put("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat");
        names.put("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat");
        names.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
        names.put("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity");
        names.put("android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager");
        names.put("android/support/v4/app/FragmentTransaction", "androidx/fragment/app/FragmentTransaction");
        names.put("android/support/annotation/NonNull", "androidx/annotation/NonNull");
        names.put("android/support/annotation/Nullable", "androidx/annotation/Nullable");
        names.put("android/support/annotation/RequiresApi", "androidx/annotation/RequiresApi");
        Remapper remapper = new SimpleRemapper(names);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] b = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    ClassWriter cw = new ClassWriter(0);
                    new ClassReader(b).accept(new ClassRemapper(cw, remapper), 0);
                    b = cw.toByteArray();
                }
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(b);
                out.closeEntry();
            }
        }
    }
}
