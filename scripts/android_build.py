#!/usr/bin/env python3
"""Android steps of the Maven build, which has no Android plugin here.

  clean    drops the AAR folders that copy-dependencies fills, so AARs that left the pom go too
  prepare  puts the classes of every AAR on the class paths, merges the AARs' manifest entries
           into the app's manifest, links the app's and the AARs' resources with Debian's aapt
           into R.java files and a resource APK, and writes the file through which Robolectric
           finds them
"""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
AARS, TEST_AARS = os.path.join(TARGET, 'aars'), os.path.join(TARGET, 'test-aars')
CLASSES, TEST_CLASSES = os.path.join(TARGET, 'classes'), os.path.join(TARGET, 'test-classes')
WORK = os.path.join(TARGET, 'android')
GEN = os.path.join(TARGET, 'generated-sources', 'r')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
RES = os.path.join(ROOT, 'src', 'main', 'res')
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack_classes(aar_dir, out_dir):
    """Unzips each AAR's classes.jar and libs/*.jar into out_dir."""
    os.makedirs(out_dir, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(aar_dir, '*.aar'))):
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                    with zipfile.ZipFile(z.open(name)) as jar:
                        for entry in jar.namelist():
                            if entry.endswith('.class') and not entry.startswith('META-INF/'):
                                jar.extract(entry, out_dir)


def inline_macros(text, macros):
    return re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)


def fix_values(text):
    """Rewrites what aapt 1 rejects in a values file."""
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<macro\s+name="[^"]+"\s*>[^<]*</macro>', '', text)
    text = re.sub(r'<attr\s[^>]*name="android:[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([0-9.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'\s*<attr\s+name="android:lStar"\s*/>', '', text)
    text = re.sub(r'\s*<item\s+name="android:lStar">[^<]*</item>', '', text)
    text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
    return text


def copy_res(aar, dest):
    """Copies an AAR's res into dest with the rewrites aapt 1 needs; returns its package or None."""
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        package = None
        if 'AndroidManifest.xml' in names:
            m = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode('utf-8'))
            package = m.group(1) if m else None
        has_r = 'R.txt' in names and z.read('R.txt').strip()
        res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
        if not res:
            return package if has_r else None
        macros = {}
        for name in res:
            if name.split('/')[1].startswith('values') and name.endswith('.xml'):
                found = re.findall(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', z.read(name).decode('utf-8'))
                macros.update((k, v.strip()) for k, v in found)
        for name in res:
            folder = name.split('/')[1]
            q = re.search(r'-v(\d+)', folder)
            if q and int(q.group(1)) >= 30:
                continue
            path = os.path.join(dest, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            data = z.read(name)
            if name.endswith('.xml'):
                text = inline_macros(data.decode('utf-8'), macros)
                if folder.startswith('values'):
                    text = fix_values(text)
                else:
                    text = re.sub(r'"@id/', '"@+id/', text)
                    text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
                data = text.encode('utf-8')
            with open(path, 'wb') as f:
                f.write(data)
    return package if has_r else None


ANDROID = 'http://schemas.android.com/apk/res/android'
TOOLS = 'http://schemas.android.com/tools'
NAME = '{%s}name' % ANDROID


def merge_manifests(out):
    """Writes the app's manifest with the components, meta-data and permissions of every AAR added,
    as the Android build's manifest merger does; entries of one name are merged child by child."""
    ET.register_namespace('android', ANDROID)
    ET.register_namespace('tools', TOOLS)
    app_tree = ET.parse(MANIFEST)
    root = app_tree.getroot()
    package = root.get('package')
    app = root.find('application')
    permissions = {e.get(NAME) for e in root.findall('uses-permission')}
    entries = {(e.tag, e.get(NAME)): e for e in app}
    for aar in sorted(glob.glob(os.path.join(AARS, '*.aar'))):
        with zipfile.ZipFile(aar) as z:
            if 'AndroidManifest.xml' not in z.namelist():
                continue
            text = z.read('AndroidManifest.xml').decode('utf-8').replace('${applicationId}', package)
        lib = ET.fromstring(text)
        for perm in lib.findall('uses-permission'):
            if perm.get(NAME) not in permissions:
                permissions.add(perm.get(NAME))
                app_index = list(root).index(app)
                root.insert(app_index, strip_tools(perm))
        lib_app = lib.find('application')
        for entry in (lib_app if lib_app is not None else []):
            if entry.tag not in ('activity', 'activity-alias', 'service', 'receiver', 'provider', 'meta-data', 'uses-library'):
                continue
            key = (entry.tag, entry.get(NAME))
            if key not in entries:
                entries[key] = strip_tools(entry)
                app.append(entries[key])
            else:
                have = {(c.tag, c.get(NAME)) for c in entries[key]}
                for child in entry:
                    if child.tag == 'meta-data' and (child.tag, child.get(NAME)) not in have:
                        entries[key].append(strip_tools(child))
    app_tree.write(out, encoding='utf-8', xml_declaration=True)


def strip_tools(element):
    for e in element.iter():
        for attr in [a for a in e.attrib if a.startswith('{%s}' % TOOLS)]:
            del e.attrib[attr]
    return element


def add_lstar_fields(gen):
    """Adds the styleable X_android_lStar fields that library code uses, valued as X_lStar."""
    for path in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        with open(path) as f:
            text = f.read()
        fields = re.findall(r'public static (?:final )?int (\w+)_lStar\s*=\s*(\d+);', text)
        extra = ''.join('        public static final int %s_android_lStar=%s;\n' % (n, v)
                        for n, v in fields if n + '_android_lStar' not in text)
        if extra:
            text = re.sub(r'(public static final class styleable \{\n)', lambda m: m.group(1) + extra, text)
            with open(path, 'w') as f:
                f.write(text)


def prepare():
    stamp = os.path.join(WORK, 'stamp')
    aars = sorted(glob.glob(os.path.join(AARS, '*.aar')) + glob.glob(os.path.join(TEST_AARS, '*.aar')))
    key = ''.join('%s %d\n' % (os.path.basename(a), os.path.getsize(a)) for a in aars)
    inputs = [MANIFEST, __file__] + [d for top in (RES, ASSETS) for d, _, _ in os.walk(top)] + \
        [os.path.join(d, f) for top in (RES, ASSETS) for d, _, fs in os.walk(top) for f in fs]
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.isdir(os.path.join(CLASSES, 'androidx')) \
            and all(os.path.getmtime(p) <= os.path.getmtime(stamp) for p in inputs):
        return
    unpack_classes(AARS, CLASSES)
    unpack_classes(TEST_AARS, TEST_CLASSES)
    shutil.rmtree(WORK, ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    os.makedirs(WORK)
    merged = os.path.join(WORK, 'AndroidManifest.xml')
    merge_manifests(merged)
    args = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
            '-M', merged, '-S', RES]
    packages = []
    for aar in sorted(glob.glob(os.path.join(AARS, '*.aar'))):
        dest = os.path.join(WORK, 'res', os.path.basename(aar)[:-4])
        package = copy_res(aar, dest)
        if os.path.isdir(os.path.join(dest, 'res')):
            args += ['-S', os.path.join(dest, 'res')]
        if package and package not in packages and package != 'com.melvelio.melvelio':
            packages.append(package)
    apk = os.path.join(WORK, 'resources.ap_')
    if os.path.isdir(ASSETS):
        args += ['-A', ASSETS]
    args += ['-I', FRAMEWORK, '-J', GEN, '-F', apk]
    if packages:
        args += ['--extra-packages', ':'.join(packages)]
    subprocess.run(args, check=True)
    add_lstar_fields(GEN)
    config = os.path.join(TEST_CLASSES, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.melvelio.melvelio\n'
                % (apk, merged))
    with open(stamp, 'w') as f:
        f.write(key)


if __name__ == '__main__':
    if sys.argv[1:] == ['clean']:
        shutil.rmtree(AARS, ignore_errors=True)
        shutil.rmtree(TEST_AARS, ignore_errors=True)
    else:
        prepare()
