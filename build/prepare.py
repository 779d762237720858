#!/usr/bin/env python3
"""Build step between Maven's dependency copy and javac (see pom.xml).

Unpacks each AAR that Maven copied to target/aars: its classes go into target/classes with the
ServiceLoader registrations (META-INF/services) of its jars, its res/ is rewritten into the forms
that Debian's aapt (v1) reads. Writes res/values/public.xml from the
resource-id holders of the code (app/res/*.java, app/res/R.java, resources/ResourceIds.java), for
each resource that src/main/res defines, so that aapt gives it the id that the holders carry.
Then aapt links the app's resources with the AARs' into target/app.ap_ and writes R.java for the
app and for every library package, and Robolectric is told where they are.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aars")
UNPACKED = os.path.join(TARGET, "aar-unpacked")
CLASSES = os.path.join(TARGET, "classes")
GEN_RES = os.path.join(TARGET, "generated-res")
R_OUT = os.path.join(TARGET, "generated-sources", "aapt")
APK = os.path.join(TARGET, "app.ap_")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src", "main", "res")
JAVA = os.path.join(ROOT, "src", "main", "java")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

# holder class -> resource type; the holders name their type in the class name
HOLDER_TYPES = {"LayoutIds": "layout", "ViewIds": "id", "MenuIds": "menu", "AnimRes": "anim",
                "ColorIds": "color", "DrawableRes": "drawable", "DrawableResources": "mipmap",
                "FontIds": "font", "RawResources": "raw", "StringResources": "string",
                "StyleResources": "style", "ResourceIds": "id"}


def unpack_aars():
    packages = []
    res_dirs = []
    services = {}
    for aar in sorted(glob.glob(os.path.join(AARS, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(UNPACKED, name)
        if not os.path.isdir(out):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            if member.endswith(".class") and not member.startswith("META-INF/"):
                                z.extract(member, CLASSES)
            if os.path.isdir(os.path.join(out, "res")):
                rewrite_res(os.path.join(out, "res"))
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if member.startswith("META-INF/services/") and not member.endswith("/"):
                            # registrations under one name in several jars: their lines together
                            lines = services.setdefault(member, [])
                            lines += [line for line in z.read(member).decode("utf-8").splitlines()
                                      if line.strip() and line not in lines]
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
    # ACRA finds its collectors and its report senders through these
    for member, lines in services.items():
        os.makedirs(os.path.dirname(os.path.join(CLASSES, member)), exist_ok=True)
        with open(os.path.join(CLASSES, member), "w", encoding="utf-8") as f:
            f.write("\n".join(lines) + "\n")
    return packages, res_dirs


def rewrite_res(res):
    """Rewrites an AAR's resources into the forms that aapt 1 knows."""
    for folder in os.listdir(res):
        m = re.search(r"-v(\d+)", folder)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, folder))
    macros = {}
    values = glob.glob(os.path.join(res, "values*", "*.xml"))
    for path in values:
        text = open(path, encoding="utf-8").read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
        if "/values" in path:
            new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", new)
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', new)
            new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', new)
            new = re.sub(r'<attr name="android:lStar"\s*/>', "", new)
            new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                         r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
        else:
            new = re.sub(r'"@id/', '"@+id/', new)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


def holder_ids():
    """(type, name) -> id, read from the code's resource-id holders."""
    ids = {}
    files = glob.glob(os.path.join(JAVA, "app", "res", "*.java")) + glob.glob(os.path.join(JAVA, "res", "*.java"))
    files += [os.path.join(JAVA, "resources", "ResourceIds.java")]
    for path in files:
        if not os.path.exists(path):
            continue
        holder = None
        for line in open(path, encoding="utf-8"):
            m = re.search(r"class\s+(\w+)", line)
            if m:
                holder = HOLDER_TYPES.get(m.group(1), holder)
                continue
            m = re.search(r"^\s*(?:public static int )?(\w+)\s*=\s*(\d+);", line)
            if m and holder:
                name = m.group(1).replace("_", ".") if holder == "style" else m.group(1)
                ids[(holder, name)] = int(m.group(2))
    return ids


def defined_resources():
    """(type, name) of each resource that src/main/res defines."""
    found = set()
    for folder in os.listdir(APP_RES):
        kind = folder.split("-")[0]
        for f in os.listdir(os.path.join(APP_RES, folder)):
            path = os.path.join(APP_RES, folder, f)
            if kind != "values":
                found.add((kind, f.split(".")[0]))
                if f.endswith(".xml"):
                    found.update(("id", i) for i in re.findall(r'@\+id/(\w+)', open(path, encoding="utf-8").read()))
                continue
            text = open(path, encoding="utf-8").read()
            for tag, name in re.findall(r'<(\w+)[^>]*?name="([^"]+)"', text):
                if tag == "item":
                    m = re.search(r'<item[^>]*type="(\w+)"[^>]*name="%s"|<item[^>]*name="%s"[^>]*type="(\w+)"'
                                  % (re.escape(name), re.escape(name)), text)
                    tag = m and (m.group(1) or m.group(2))
                if tag in ("color", "string", "style", "dimen", "integer", "bool", "array", "id"):
                    found.add((tag, name))
                elif tag in ("string-array", "integer-array"):
                    found.add(("array", name))
    return found


def write_public(ids):
    values = os.path.join(GEN_RES, "values")
    os.makedirs(values, exist_ok=True)
    defined = defined_resources()
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    for (kind, name), value in sorted(ids.items(), key=lambda e: e[1]):
        # aapt 1 gives type 1 to attr, so the anim block (0x7f01) of the holders can't be kept;
        # no code reads an anim id from a holder
        if (kind, name) in defined and (value >> 16) & 0xFF != 1:
            lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, value))
    lines.append("</resources>")
    open(os.path.join(values, "public.xml"), "w", encoding="utf-8").write("\n".join(lines) + "\n")


def main():
    os.makedirs(CLASSES, exist_ok=True)
    packages, res_dirs = unpack_aars()
    if os.path.isdir(GEN_RES):
        shutil.rmtree(GEN_RES)
    shutil.copytree(APP_RES, GEN_RES)
    write_public(holder_ids())
    staged = R_OUT + ".new"
    if os.path.isdir(staged):
        shutil.rmtree(staged)
    os.makedirs(staged)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-I", FRAMEWORK,
               "-S", GEN_RES]
    for res in res_dirs:
        command += ["-S", res]
    command += ["--extra-packages", ":".join(p for p in packages if p != "ir.welvotia.driver"),
                "-J", staged, "-F", APK]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    result = subprocess.run(command, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)
    # androidx.core reads this API 31 attribute, which aapt 1 does not know
    for r_java in glob.glob(os.path.join(staged, "**", "R.java"), recursive=True):
        text = open(r_java, encoding="utf-8").read()
        if "ColorStateListItem_lStar" in text and "ColorStateListItem_android_lStar" not in text:
            text = re.sub(r"(public static (?:final )?int ColorStateListItem_lStar\s*=\s*\d+;)",
                          r"\1\n        public static final int ColorStateListItem_android_lStar = ColorStateListItem_lStar;",
                          text)
            open(r_java, "w", encoding="utf-8").write(text)
    if os.path.isdir(R_OUT):
        shutil.rmtree(R_OUT)
    os.rename(staged, R_OUT)
    config = os.path.join(CLASSES, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=ir.welvotia.driver\n"
                % (MANIFEST, APK))


if __name__ == "__main__":
    main()
