"""Unpacks the fetched AARs and jars and packages every resource with Debian's aapt 1.

Usage: prepare.py ROOT TARGET. The classes of every AAR and jar in TARGET/deps go to TARGET/classes;
each AAR's res is rewritten into what aapt 1 (API 29) accepts; the app's res (ROOT/src/main/res) gets
a public.xml made from its R.java, so aapt keeps R.java's ids; aapt writes an R class for every
library package (TARGET/generated-sources/r, the app's own left out) and TARGET/res.apk, which
Robolectric reads through com/android/tools/test_config.properties.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import urllib.request
import zipfile

root, target = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])
deps, aars = os.path.join(target, "deps"), os.path.join(target, "aars")
classes, gen = os.path.join(target, "classes"), os.path.join(target, "generated-sources", "r")
app_res_in, app_res = os.path.join(root, "src", "main", "res"), os.path.join(target, "app-res")
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
r_java = os.path.join(root, "src", "main", "java", "com", "zalrovik", "timestamp", "R.java")
for d in (aars, gen, app_res):
    shutil.rmtree(d, ignore_errors=True)
os.makedirs(classes, exist_ok=True)
os.makedirs(gen)


def unpack_classes(jar, name):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith(".class") and not n.startswith("META-INF/") and n != "module-info.class":
                z.extract(n, classes)
            elif n.endswith(".kotlin_module"):
                # Kotlin finds top-level functions through these; two libraries may share a name.
                os.makedirs(os.path.join(classes, "META-INF"), exist_ok=True)
                with open(os.path.join(classes, "META-INF", name + "-" + os.path.basename(n)), "wb") as f:
                    f.write(z.read(n))


def read(path):
    with open(path, encoding="utf-8") as f:
        return f.read()


def write(path, text):
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


def rewrite_res(res, macros):
    """The changes aapt 1 needs: no API 30+ folders, no macros, lStar or fraction dimens, unique
    attrs in a styleable, no format on android: attrs, <item type="id"> and @+id in layouts."""
    for folder in os.listdir(res):
        if re.search(r"-v(3\d|[4-9]\d)(-|$)", folder):
            shutil.rmtree(os.path.join(res, folder))
            continue
        for name in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, name)
            if not name.endswith(".xml"):
                continue
            text = read(path)
            new = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            if folder.startswith("values"):
                new = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", new)
                new = re.sub(r"<id name=", "<item type=\"id\" name=", new)
                new = re.sub(r"\s*<attr name=\"android:lStar\"\s*/>", "", new)
                new = re.sub(r"\s*<item name=\"android:lStar\">[^<]*</item>", "", new)
                new = re.sub(r"<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", r'<attr name="\1"', new)
                new = re.sub(r"<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                             r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
                new = re.sub(r"<declare-styleable name=\"[^\"]+\">.*?</declare-styleable>", unique_attrs,
                             new, flags=re.S)
            else:
                new = re.sub(r"\s+android:lStar=\"[^\"]*\"", "", new)
                if folder.startswith("layout"):
                    new = new.replace('"@id/', '"@+id/')
            if new != text:
                write(path, new)


def unique_attrs(m):
    seen, out = set(), []
    for line in m.group(0).split("\n"):
        a = re.search(r"<attr name=\"([^\"]+)\"\s*/>", line)
        if a and a.group(1) in seen:
            continue
        if a:
            seen.add(a.group(1))
        out.append(line)
    return "\n".join(out)


# dotsindicator's POM imports a compose BOM that Maven Central lacks, so Maven can't copy it: its AAR
# alone is fetched into the local repository.
dots = os.path.expanduser("~/.m2/repository/com/tbuonomo/dotsindicator/5.1.0/dotsindicator-5.1.0.aar")
if not os.path.isfile(dots):
    os.makedirs(os.path.dirname(dots), exist_ok=True)
    urllib.request.urlretrieve("https://repo.maven.apache.org/maven2/com/tbuonomo/dotsindicator/5.1.0/"
                               "dotsindicator-5.1.0.aar", dots)
shutil.copy(dots, os.path.join(deps, "com.tbuonomo.dotsindicator-5.1.0.aar"))

lib_res, packages, macros = [], [], {}
for name in sorted(os.listdir(deps)):
    path = os.path.join(deps, name)
    if name.endswith(".jar"):
        unpack_classes(path, name[:-4])
        continue
    d = os.path.join(aars, name[:-4])
    with zipfile.ZipFile(path) as z:
        z.extractall(d)
    for jar in [os.path.join(d, "classes.jar")] + glob.glob(os.path.join(d, "libs", "*.jar")):
        if os.path.isfile(jar):
            unpack_classes(jar, name[:-4])
    res = os.path.join(d, "res")
    if os.path.isdir(res) and os.listdir(res):
        for values in [os.path.join(res, f, v) for f in os.listdir(res) if f.startswith("values")
                       for v in os.listdir(os.path.join(res, f))]:
            for m in re.finditer(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", read(values)):
                macros[m.group(1)] = m.group(2)
        lib_res.append(res)
        packages.append(re.search(r"package=\"([^\"]+)\"", read(os.path.join(d, "AndroidManifest.xml"))).group(1))
for res in lib_res:
    rewrite_res(res, macros)

# The app's res with a public.xml that pins R.java's ids for every resource the res defines.
shutil.copytree(app_res_in, app_res)
defined = {}
for folder in os.listdir(app_res):
    kind = folder.split("-")[0]
    for name in os.listdir(os.path.join(app_res, folder)):
        path = os.path.join(app_res, folder, name)
        if kind != "values":
            defined.setdefault(kind, set()).add(name.split(".")[0])
        text = read(path) if name.endswith(".xml") else ""
        for m in re.finditer(r"@\+id/([\w.]+)", text):
            defined.setdefault("id", set()).add(m.group(1))
        if kind == "values":
            for m in re.finditer(r"<(string-array|integer-array|array|string|color|dimen|style|plurals|bool|integer)\s+name=\"([^\"]+)\"", text):
                t = {"string-array": "array", "integer-array": "array"}.get(m.group(1), m.group(1))
                defined.setdefault(t, set()).add(m.group(2))
            for m in re.finditer(r"<item\s+(?:name=\"([^\"]+)\"\s+type=\"(\w+)\"|type=\"(\w+)\"\s+name=\"([^\"]+)\")", text):
                defined.setdefault(m.group(2) or m.group(3), set()).add(m.group(1) or m.group(4))
public, ids = [], []
for kind, body in re.findall(r"public static final class (\w+) \{(.*?)\n    \}", read(r_java), re.S):
    if kind in ("attr", "styleable"):
        continue
    by_field = {n.replace(".", "_"): n for n in defined.get(kind, ())}
    for field, value in re.findall(r"public static (?:final )?int (\w+) ?= ?(0x[0-9a-fA-F]+|\d+);", body):
        if kind == "id":  # ids cost nothing: all are pinned, as a library may define one too
            by_field.setdefault(field, field)
        if field in by_field:
            public.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, by_field[field], int(value, 0)))
            if kind == "id":
                ids.append('  <item type="id" name="%s"/>' % by_field[field])
write(os.path.join(app_res, "values", "public.xml"),
      "<resources>\n%s\n</resources>\n" % "\n".join(ids + public))

cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
       "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", gen,
       "-F", os.path.join(target, "res.apk"), "--extra-packages", ":".join(sorted(set(packages)))]
for res in [app_res] + lib_res:
    cmd += ["-S", res]
if subprocess.run(cmd).returncode:
    sys.exit("aapt failed")
os.remove(os.path.join(gen, "com", "zalrovik", "timestamp", "R.java"))
# androidx.core still reads ColorStateListItem_android_lStar, whose attr aapt 1 can't hold: it reads
# the library's own lStar attr in its place.
for folder, _, files in os.walk(gen):
    for name in files:
        path = os.path.join(folder, name)
        text = read(path)
        if "ColorStateListItem_lStar" in text:
            write(path, re.sub(r"(\n(\s*)public static (?:final )?int ColorStateListItem_lStar\b[^\n]*)",
                               r"\1\n\2public static final int ColorStateListItem_android_lStar = ColorStateListItem_lStar;",
                               text, count=1))

config = os.path.join(classes, "com", "android", "tools")
os.makedirs(config, exist_ok=True)
write(os.path.join(config, "test_config.properties"),
      "android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.zalrovik.timestamp\n"
      % (os.path.join(target, "res.apk"), manifest))
