package com.kwai.sun.hisense;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

/**
 * Each screen that the built code starts is declared in the manifest: the package manager resolves every activity that
 * a class names by its class (an Intent's, a ComponentName's, a launcher helper's argument) or by its name (a route).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManifestActivitiesTest {

    @Test
    public void everyActivityThatTheCodeNamesIsDeclared() throws Exception {
        String self = "com/kwai/sun/hisense/HisenseApplication.class";
        String found = Paths.get(ClassLoader.getSystemClassLoader().getResource(self).toURI()).toString();
        Path classes = Paths.get(found.substring(0, found.length() - self.length()));
        Map<String, String> superOf = new HashMap<>();
        Set<String> concrete = new HashSet<>();
        Set<String> named = new HashSet<>();
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                superOf.put(reader.getClassName(), reader.getSuperName());
                if ((reader.getAccess() & Opcodes.ACC_ABSTRACT) == 0) {
                    concrete.add(reader.getClassName());
                }
                reader.accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public MethodVisitor visitMethod(int access, String name, String desc, String sign, String[] ex) {
                        return new MethodVisitor(Opcodes.ASM9) {
                            String classConstant;

                            @Override
                            public void visitLdcInsn(Object value) {
                                if (value instanceof Type && ((Type) value).getSort() == Type.OBJECT) {
                                    classConstant = ((Type) value).getInternalName();
                                } else if (value instanceof String) {
                                    named.add(((String) value).replace('.', '/'));
                                }
                            }

                            // A class constant handed to the hot-patch hooks (PatchProxy) names no screen to start.
                            @Override
                            public void visitMethodInsn(int op, String owner, String name, String desc, boolean itf) {
                                if (classConstant != null && !owner.equals("com/kwai/robust/PatchProxy")) {
                                    named.add(classConstant);
                                }
                                classConstant = null;
                            }
                        };
                    }
                }, ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        Set<String> undeclared = new TreeSet<>();
        for (String name : named) {
            boolean activity = false;
            for (String c = name; c != null && !activity; c = superOf.get(c)) {
                activity = c.equals("android/app/Activity");
            }
            if (activity && concrete.contains(name)) {
                try {
                    app.getPackageManager().getActivityInfo(new ComponentName(app, name.replace('/', '.')), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    undeclared.add(name.replace('/', '.'));
                }
            }
        }
        assertEquals("[]", undeclared.toString());
    }
}
