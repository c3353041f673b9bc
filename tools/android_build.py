#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): sources, AARs and Android resources.

1. Copies src/main/java and each stubs/*/src into target/build-src, leaving out what
   build-excludes.txt lists (files or folders, relative to the project root).
2. Unzips the AARs that Maven copied to target/aar-files: their classes go to
   target/classes (test AARs to target/test-classes), their res to target/aar/<name>/res.
3. Patches AAR res for Debian's aapt (v1), then runs aapt over the variant's res (argument 2, the flavor:
   src/main/res-FLAVOR, if any, over src/main/res), the app's res and the AARs' res,
   writing R for the app package and target/aapt/resources.ap_ for Robolectric.
4. Writes R for every AAR package and each line of src/main/r-packages.txt as subclasses of the app R,
   and the test_config.properties that Robolectric reads.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

root = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
FLAVOR = sys.argv[2] if len(sys.argv) > 2 else "bravia"
target = os.path.join(root, "target")
APP_PACKAGE = "com.obratia.bravialounge"
AAPT = os.environ.get("AAPT", "aapt")
FRAMEWORK = os.environ.get("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")


def read_list(path):
    if not os.path.exists(path):
        return []
    out = []
    for line in open(path, encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if line:
            out.append(line.rstrip("/"))
    return out


def copy_sources():
    dest = os.path.join(target, "build-src")
    shutil.rmtree(dest, ignore_errors=True)
    excludes = set(read_list(os.path.join(root, "build-excludes.txt")))
    # a developer's own untracked build-includes.local takes lines out of the list, and build-excludes.local adds some, while a part is worked on
    excludes -= set(read_list(os.path.join(root, "build-includes.local")))
    excludes |= set(read_list(os.path.join(root, "build-excludes.local")))
    roots = [os.path.join(root, "src/main/java")] + sorted(glob.glob(os.path.join(root, "stubs/*/src")))
    for src in roots:
        for dirpath, dirnames, filenames in os.walk(src):
            rel_dir = os.path.relpath(dirpath, root)
            if rel_dir in excludes:
                dirnames[:] = []
                continue
            for name in filenames:
                if not name.endswith((".java", ".kt")):
                    continue
                rel = os.path.join(rel_dir, name)
                if rel in excludes:
                    continue
                out = os.path.join(dest, os.path.relpath(os.path.join(dirpath, name), src))
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copy2(os.path.join(dirpath, name), out)


def unzip_aars(kind, classes_dir):
    stamp = os.path.join(target, "aar", f".unpacked-{kind}")
    aars = sorted(glob.glob(os.path.join(target, "aar-files", kind, "*.aar")))
    # the stamp names the AARs and this script's text: a new AAR or a changed rule unpacks them all again
    signature = "\n".join(aars) + "\n" + open(__file__, encoding="utf-8").read()
    done = os.path.exists(stamp) and open(stamp, encoding="utf-8").read() == signature
    names = []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        names.append(name)
        out = os.path.join(target, "aar", name)
        if done:
            continue
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as j:
                    for member in j.namelist():
                        if (member.startswith("META-INF/") and not member.endswith(".kotlin_module")) or member.endswith("/"):
                            continue
                        j.extract(member, classes_dir)
        fix_res(os.path.join(out, "res"))
    os.makedirs(os.path.dirname(stamp), exist_ok=True)
    open(stamp, "w", encoding="utf-8").write(signature)
    return names


def fix_res(res):
    """Patches newer AAR res so that aapt v1 accepts it."""
    if not os.path.isdir(res):
        return
    shutil.rmtree(os.path.join(res, "navigation"), ignore_errors=True)
    seen_attrs = fix_res.seen_attrs
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        folder = os.path.basename(os.path.dirname(path))
        text = open(path, encoding="utf-8").read()
        new = re.sub(r"<id\s+name=", '<item type="id" name=', text)
        new = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', new)
        new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
        if folder.startswith("layout"):
            new = new.replace('"@id/', '"@+id/')
            new = re.sub(r'\s+app:navGraph="@navigation/[^"]*"', "", new)
        if folder.startswith("values") and re.search(r"/(exoplayer-ui|media3-ui)-[^/]*/res$", res):
            # exoplayer-ui 2.x and media3-ui define the same attrs: the later definition is dropped
            new = dedupe_attrs(new, seen_attrs, res)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


fix_res.seen_attrs = {}


def dedupe_attrs(text, seen, owner):
    """Drops an <attr> definition whose name an earlier AAR defined (a styleable keeps a plain reference)."""
    out, pos, depth = [], 0, 0
    token = re.compile(r'<declare-styleable\b[^>]*>|</declare-styleable>|<attr\b[^>]*?\bname="([^"]+)"[^>]*?(/>|>.*?</attr>)', re.S)
    for m in token.finditer(text):
        t = m.group(0)
        if t.startswith("<declare-styleable"):
            depth += 1
            continue
        if t.startswith("</declare-styleable"):
            depth -= 1
            continue
        if depth:
            if seen.get(m.group(1), owner) != owner and ("format=" in t or "<enum" in t or "<flag" in t) and not m.group(1).startswith("android:"):
                out.append(text[pos:m.start()])
                out.append(f'<attr name="{m.group(1)}"/>')
                pos = m.end()
            elif "format=" in t or "<enum" in t or "<flag" in t:
                seen.setdefault(m.group(1), owner)
            continue
        name = m.group(1)
        if seen.get(name, owner) != owner:
            out.append(text[pos:m.start()])
            pos = m.end()
        else:
            seen.setdefault(name, owner)
    out.append(text[pos:])
    return "".join(out)


def aar_package(name):
    manifest = os.path.join(target, "aar", name, "AndroidManifest.xml")
    if not os.path.exists(manifest):
        return None
    m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
    return m.group(1) if m else None


def run_aapt(aars):
    gen = os.path.join(target, "generated-sources", "aapt")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(os.path.join(target, "aapt"), exist_ok=True)
    cmd = [AAPT, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(root, "src/main/AndroidManifest.xml")]
    # the variant's values (src/main/res-FLAVOR) come first, so they take the place of src/main/res's
    flavor_res = os.path.join(root, "src/main/res-" + FLAVOR)
    if os.path.isdir(flavor_res):
        cmd += ["-S", flavor_res]
    elif FLAVOR != "bravia":
        sys.exit("no such flavor: " + FLAVOR)
    cmd += ["-S", os.path.join(root, "src/main/res")]
    for name in sorted(aars, key=lambda n: n.startswith("exoplayer-")):
        res = os.path.join(target, "aar", name, "res")
        if os.path.isdir(res):
            cmd += ["-S", res]
    assets = os.path.join(root, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", gen, "--output-text-symbols", os.path.join(target, "aapt"),
            "-F", os.path.join(target, "aapt", "resources.ap_")]
    p = subprocess.run(cmd, capture_output=True, text=True)
    for line in (p.stdout + p.stderr).splitlines():
        if "nothing matches overlay file" not in line and "flavor watch" not in line:
            print(line)
    if p.returncode:
        sys.exit("aapt failed")
    # the Xperia variant's resources beside the default's, for the tests of its jobs (host.XperiaTestRunner)
    xperia_res = os.path.join(root, "src/main/res-xperia")
    if FLAVOR == "bravia" and os.path.isdir(xperia_res):
        i = cmd.index("-J")
        xperia = cmd[:cmd.index("-S")] + ["-S", xperia_res] + cmd[cmd.index("-S"):i] + \
            ["-F", os.path.join(target, "aapt", "resources-xperia.ap_")]
        xperia.remove("-m")
        if subprocess.run(xperia, capture_output=True, text=True).returncode:
            sys.exit("aapt failed (xperia)")
    r_java = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    text = open(r_java, encoding="utf-8").read()
    text = text.replace("public static final class", "public static class")
    text = text.replace("public final class R", "public class R")
    open(r_java, "w", encoding="utf-8").write(text)
    nested = re.findall(r"public static class (\w+)", text)
    packages = {aar_package(n) for n in aars} | set(read_list(os.path.join(root, "src/main/r-packages.txt")))
    packages.discard(None)
    packages.discard(APP_PACKAGE)
    for pkg in sorted(packages):
        body = "".join(f"  public static class {n} extends {APP_PACKAGE}.R.{n} {{}}\n" for n in nested)
        out = os.path.join(gen, *pkg.split("."), "R.java")
        os.makedirs(os.path.dirname(out), exist_ok=True)
        open(out, "w", encoding="utf-8").write(f"package {pkg};\n\npublic final class R {{\n{body}}}\n")


def test_config():
    out = os.path.join(target, "generated-test-resources", "aapt", "com", "android", "tools")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={root}/src/main/AndroidManifest.xml\n")
        f.write(f"android_resource_apk={target}/aapt/resources.ap_\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    copy_sources()
    os.makedirs(os.path.join(target, "classes"), exist_ok=True)
    os.makedirs(os.path.join(target, "test-classes"), exist_ok=True)
    main_aars = unzip_aars("main", os.path.join(target, "classes"))
    unzip_aars("test", os.path.join(target, "test-classes"))
    run_aapt(main_aars)
    test_config()
