/*
 * Build step for ARouter (com.alibaba:arouter-api), run by Maven (antrun) as a single-file program
 * on the jetifier's class path (it brings ASM):
 *   jetify <in.aar> <out.aar>   the served AAR calls the old support library (ActivityCompat,
 *                               Fragment); Android's jetifier rewrites it to AndroidX.
 *   register <classes dir>      what ARouter's "auto-register" build plugin does: LogisticsCenter's
 *                               empty loadRouterMap() gets a register("...") call for every
 *                               generated ARouter$$Root/Providers/Interceptors class, so the routes
 *                               are found without scanning dex files (there are none on the JVM).
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ARouterBuild {

    public static void main(String[] args) throws Exception {
        if (args[0].equals("jetify")) {
            jetify(new File(args[1]), new File(args[2]));
        } else {
            register(Path.of(args[1]));
        }
    }

    static void jetify(File in, File out) {
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        processor.transform2(Collections.singleton(new FileMapping(in, out)), true, false);
        System.out.println("jetified " + in.getName() + " -> " + out.getName());
    }

    static void register(Path classes) throws Exception {
        Path center = classes.resolve("com/alibaba/android/arouter/core/LogisticsCenter.class");
        Path routes = classes.resolve("com/alibaba/android/arouter/routes");
        if (!Files.exists(center)) {
            return;
        }
        List<String> names = new ArrayList<>();
        if (Files.isDirectory(routes)) {
            try (var files = Files.list(routes)) {
                files.map(p -> p.getFileName().toString())
                        .filter(n -> n.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$[^$]+\\.class"))
                        .sorted()
                        .forEach(n -> names.add("com.alibaba.android.arouter.routes." + n.substring(0, n.length() - 6)));
            }
        }
        ClassReader reader = new ClassReader(Files.readAllBytes(center));
        ClassWriter writer = new ClassWriter(reader, 0);
        reader.accept(new ClassVisitor(Opcodes.ASM8, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
                MethodVisitor mv = super.visitMethod(access, name, desc, signature, exceptions);
                if (!name.equals("loadRouterMap")) {
                    return mv;
                }
                return new MethodVisitor(Opcodes.ASM8, mv) {
                    // before the return, after the method's own "registerByPlugin = false"
                    @Override
                    public void visitInsn(int opcode) {
                        if (opcode == Opcodes.RETURN) {
                            for (String className : names) {
                                super.visitLdcInsn(className);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, "com/alibaba/android/arouter/core/LogisticsCenter",
                                        "register", "(Ljava/lang/String;)V", false);
                            }
                        }
                        super.visitInsn(opcode);
                    }

                    @Override
                    public void visitMaxs(int maxStack, int maxLocals) {
                        super.visitMaxs(Math.max(maxStack, 1), maxLocals);
                    }
                };
            }
        }, 0);
        // target/classes holds hard links to the unpacked AAR classes: write a new file, don't
        // write through the link.
        Path tmp = Files.createTempFile(center.getParent(), "LogisticsCenter", ".tmp");
        Files.write(tmp, writer.toByteArray());
        Files.move(tmp, center, StandardCopyOption.REPLACE_EXISTING);
        System.out.println("ARouter: " + names.size() + " route classes registered in LogisticsCenter.loadRouterMap");
    }
}
