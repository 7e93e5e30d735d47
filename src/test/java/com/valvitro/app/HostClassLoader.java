package com.valvitro.app;

/**
 * The test JVM's system class loader. RxJava probes android.os.Build through the system class
 * loader; there it would get Android's class uninstrumented, whose static setup calls native code
 * that only Robolectric's sandbox provides. Refusing it makes RxJava treat the host as plain Java;
 * the app's own code still sees Robolectric's Build.
 */
public class HostClassLoader extends ClassLoader {

    public HostClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith("android.os.Build")) {
            throw new ClassNotFoundException(name);
        }
        return super.loadClass(name, resolve);
    }
}
