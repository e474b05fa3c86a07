#!/usr/bin/env python3
"""Android steps that Maven has no plugin for, run by maven-antrun-plugin at initialize.

1. target/src: src/main/java less the patterns of excluded-sources.txt (one Ant-style pattern a line).
2. Each AAR that maven-dependency-plugin copied into target/aar (target/test-aar) is unpacked, and its
   classes.jar and libs/*.jar go into target/classes (target/test-classes).
3. aapt makes R for the app and for every AAR that has resources, and target/resources.ap_ for Robolectric.
"""
import os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = sys.argv[1] if len(sys.argv) > 1 else os.path.join(base, "target")


def pattern_to_regex(pattern):
    out = ""
    i = 0
    while i < len(pattern):
        if pattern.startswith("**/", i):
            out += "(?:.*/)?"
            i += 3
        elif pattern.startswith("**", i):
            out += ".*"
            i += 2
        elif pattern[i] == "*":
            out += "[^/]*"
            i += 1
        elif pattern[i] == "?":
            out += "[^/]"
            i += 1
        else:
            out += re.escape(pattern[i])
            i += 1
    if pattern.endswith("/"):
        out += ".*"
    return re.compile(out + "$")


def sync_sources():
    source = os.path.join(base, "src/main/java")
    dest = os.path.join(target, "src")
    excluded = []
    with open(os.path.join(base, "excluded-sources.txt")) as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith("#"):
                excluded.append(pattern_to_regex(line))
    wanted = set()
    for root, _, files in os.walk(source):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), source).replace(os.sep, "/")
            if not any(p.match(rel) for p in excluded):
                wanted.add(rel)
    for root, _, files in os.walk(dest):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), dest).replace(os.sep, "/")
            if rel not in wanted:
                os.remove(os.path.join(root, name))
    for rel in wanted:
        src, dst = os.path.join(source, rel), os.path.join(dest, rel)
        if not os.path.exists(dst) or os.path.getmtime(dst) != os.path.getmtime(src):
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(src, dst)


def unpack(aar_dir, classes_dir):
    """Unpacks each .aar once; returns the folders of those that have resources, with their packages."""
    libraries = []
    if not os.path.isdir(aar_dir):
        return libraries
    os.makedirs(classes_dir, exist_ok=True)
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith(".aar"):
            continue
        folder = os.path.join(aar_dir, name[:-4])
        if not os.path.isdir(folder):
            with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
                z.extractall(folder)
        jars = [os.path.join(folder, "classes.jar")]
        libs = os.path.join(folder, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if not entry.startswith("META-INF/") and not entry.endswith("/"):
                            z.extract(entry, classes_dir)
        res = os.path.join(folder, "res")
        if os.path.isdir(res) and os.listdir(res):
            with open(os.path.join(folder, "AndroidManifest.xml")) as f:
                package = re.search(r'package="([^"]+)"', f.read()).group(1)
            libraries.append((res, package))
    return libraries


def make_r(libraries):
    r_dir = os.path.join(target, "generated-sources/r")
    os.makedirs(r_dir, exist_ok=True)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", r_dir,
               "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
               "-S", os.path.join(base, "src/main/res")]
    for res, _ in libraries:
        command += ["-S", res]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    command += ["-I", "/usr/share/android-framework-res/framework-res.apk",
                "-F", os.path.join(target, "resources.ap_")]
    packages = sorted({p for _, p in libraries} - {"com.talvevo.recipes"})
    if packages:
        command += ["--extra-packages", ":".join(packages)]
    subprocess.run(command, check=True)


sync_sources()
make_r(unpack(os.path.join(target, "aar"), os.path.join(target, "classes")))
unpack(os.path.join(target, "test-aar"), os.path.join(target, "test-classes"))
