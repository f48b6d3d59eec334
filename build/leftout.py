#!/usr/bin/env python3
"""Build tool: finds the files of src/main/java that compile together (kotlinc, then javac, as the pom runs
them) and writes the pom's left-out list and the README's per-file reasons.
Usage: python3 build/leftout.py ROOT RDIR OUT [initial-excludes-file]
  ROOT  a copy of the project; RDIR  aapt's R sources (mvn generate-sources writes them to target/generated-sources/r);
  OUT   a work folder: excluded.txt and reasons.tsv land there.
Environment: DROP_STUBS=1 deletes (in the copy) a stub file that fails and goes on; FP_CP (a file holding the
compile class path: the pom's compile and provided jars and the opened AARs' classes).
A file that fails takes every file that uses it out too; the result compiles as a whole."""
import os, re, subprocess, sys, collections
root, rdir, out = sys.argv[1], sys.argv[2], sys.argv[3]
src = os.path.join(root, 'src/main/java'); stubs = os.path.join(root, 'stubs')
files = []
for d, _, fs in os.walk(src):
    for f in fs:
        if f.endswith(('.java', '.kt')):
            files.append(os.path.relpath(os.path.join(d, f), src))
excl = set()
reason = {}
if len(sys.argv) > 4:
    excl |= {l.strip() for l in open(sys.argv[4]) if l.strip()}
# declarations and references for the cascade
pkg_re = re.compile(r'^\s*package\s+([\w.]+)', re.M)
imp_re = re.compile(r'^\s*import\s+([\w.]+)(?:\.\*)?', re.M)
kdecl = re.compile(r'^(?:(?:public|internal|private|open|abstract|data|sealed|enum|annotation|inline|value|final|expect|actual)\s+)*(?:class|interface|object|typealias|fun\s+(?:<[^>]*>\s*)?(?:[\w.<>?]+\.)?|val\s+(?:[\w.<>?]+\.)?|var\s+(?:[\w.<>?]+\.)?)\s*`?(\w+)', re.M)
info = {}
decl = collections.defaultdict(set)   # fqn -> files
for f in files:
    t = open(os.path.join(src, f), encoding='utf-8', errors='replace').read()
    m = pkg_re.search(t); p = m.group(1) if m else ''
    names = {os.path.basename(f).split('.')[0]}
    if f.endswith('.kt'):
        names |= set(kdecl.findall(t))
    for n in names:
        decl[p + '.' + n].add(f)
    info[f] = (p, t)
pkgnames = collections.defaultdict(set)
for fq in decl:
    p, n = fq.rsplit('.', 1); pkgnames[p].add(n)
def refs(f):
    p, t = info[f]
    r = set()
    for im in imp_re.findall(t):
        if im in decl: r.add(im)
        elif im in pkgnames: r |= {im + '.' + n for n in pkgnames[im]}
    words = set(re.findall(r'\b[A-Za-z_]\w*\b', t))
    for n in pkgnames.get(p, ()):
        if n in words: r.add(p + '.' + n)
    return r
rev = collections.defaultdict(set)
for f in files:
    for fq in refs(f):
        for g in decl[fq]:
            if g != f: rev[g].add(f)
def cascade(bad):
    todo = list(bad); seen = set(bad)
    while todo:
        g = todo.pop()
        for f in rev[g]:
            if f not in seen and f not in excl:
                seen.add(f); todo.append(f); reason.setdefault(f, 'uses ' + g + ', which is left out')
    return seen
M2 = os.path.expanduser('~/.m2/repository/org/jetbrains')
def kotlinc():
    if os.environ.get('KC'):
        return [os.environ['KC']]
    jars = ['kotlin/kotlin-compiler/2.1.0/kotlin-compiler-2.1.0.jar', 'kotlin/kotlin-stdlib/2.1.0/kotlin-stdlib-2.1.0.jar',
            'kotlin/kotlin-script-runtime/2.1.0/kotlin-script-runtime-2.1.0.jar',
            'intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar', 'annotations/13.0/annotations-13.0.jar',
            'kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar']
    return ['java', '-Xmx6g', '-Xss8m', '-cp', ':'.join(os.path.join(M2, j) for j in jars),
            'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect', '-jvm-target', '17',
            '-language-version', '1.9', '-Xnullability-annotations=@android.annotation:ignore', '-Xno-param-assertions',
            '-Xsuppress-version-warnings', '-nowarn', '-cp', open(os.environ['FP_CP']).read().strip()]
def run(cmd, log):
    with open(log, 'w') as fh:
        return subprocess.run(cmd, stdout=fh, stderr=subprocess.STDOUT).returncode
os.makedirs(out, exist_ok=True)
it = 0
while True:
    it += 1
    inc = [f for f in files if f not in excl]
    kt = [os.path.join(src, f) for f in inc if f.endswith('.kt')]
    jv = [os.path.join(src, f) for f in inc if f.endswith('.java')]
    kout = os.path.join(out, 'kclasses'); subprocess.run(['rm', '-rf', kout])
    argf = os.path.join(out, 'ksrc.txt')
    open(argf, 'w').write('\n'.join(kt + jv + [stubs, rdir]))
    rc = run(kotlinc() + ['-d', kout, '@' + argf], os.path.join(out, f'k{it}.log'))
    bad = set()
    for l in open(os.path.join(out, f'k{it}.log'), errors='replace'):
        m = re.match(r'(?:e: )?(?:file://)?(\S+?\.(?:kt|java)):\d+:\d+: error:? ?(.*)', l)
        if m:
            pth = os.path.abspath(m.group(1))
            if pth.startswith(src + '/'):
                rp = os.path.relpath(pth, src); bad.add(rp); reason.setdefault(rp, m.group(2).strip() or 'does not compile')
            else:
                print('ERROR outside src:', l.strip())
                if pth.startswith(stubs + '/') and os.environ.get('DROP_STUBS') and os.path.exists(pth): os.remove(pth); bad.add('__stub__')
        m = re.match(r'\s+class ([\w.]+), unresolved supertypes', l)
        if m:
            fq = m.group(1)
            while fq and fq not in decl: fq = fq.rsplit('.', 1)[0] if '.' in fq else ''
            for g in decl.get(fq, set()):
                bad.add(g); reason.setdefault(g, 'a supertype is missing: ' + l.strip().split('unresolved supertypes: ')[-1])
    print(f'iter {it}: kotlin rc={rc} bad={len(bad)} included={len(inc)}', flush=True)
    if rc != 0 and not bad:
        print('kotlinc failed with no file errors; see log'); sys.exit(1)
    if bad:
        excl |= cascade(bad); continue
    jf = os.path.join(out, 'jsrc.txt')
    stubj = [os.path.join(d, x) for d, _, fs in os.walk(stubs) for x in fs if x.endswith('.java')] if os.path.isdir(stubs) else []
    rj = [os.path.join(d, x) for d, _, fs in os.walk(rdir) for x in fs if x.endswith('.java')]
    open(jf, 'w').write('\n'.join(jv + stubj + rj))
    jout = os.path.join(out, 'jclasses'); subprocess.run(['rm', '-rf', jout]); os.makedirs(jout)
    cp = open(os.environ['FP_CP']).read().strip() + ':' + kout
    rc = run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '--release', '17', '-proc:none', '-d', jout, '-cp', cp, '@' + jf], os.path.join(out, f'j{it}.log'))
    for l in open(os.path.join(out, f'j{it}.log'), errors='replace'):
        m = re.match(r'(/\S+?\.java):\d+: error: (.*)', l)
        if m:
            pth = m.group(1)
            if pth.startswith(src + '/'):
                rp = os.path.relpath(pth, src); bad.add(rp); reason.setdefault(rp, m.group(2).strip())
            else:
                print('ERROR outside src:', l.strip())
                if pth.startswith(stubs + '/') and os.environ.get('DROP_STUBS') and os.path.exists(pth): os.remove(pth); bad.add('__stub__')
    print(f'iter {it}: javac rc={rc} bad={len(bad)}', flush=True)
    bad.discard('__stub__') if len(bad) > 1 else None
    if bad == {'__stub__'}: continue
    if rc != 0 and not bad:
        print('javac failed with no file errors; see log'); sys.exit(1)
    if not bad: break
    excl |= cascade(bad)
open(os.path.join(out, 'excluded.txt'), 'w').write('\n'.join(sorted(excl)) + '\n')
open(os.path.join(out, 'reasons.tsv'), 'w').write(''.join(f'{f}\t{reason.get(f, "left out")}\n' for f in sorted(excl)))
print('included', len(files) - len(excl), 'excluded', len(excl))
