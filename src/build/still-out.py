#!/usr/bin/env python3
"""Finds which files of src/main/java compile: javac over everything (with stubs/ and the generated R),
drops the files that have errors, and repeats until the rest compiles. Prints the files still out;
with --write, puts them into pom.xml between <!--OUT...--> and <!--/OUT-->.
Needs `mvn generate-sources` first (AAR classes in target/classes, R in target/generated-sources/r)."""
import glob, os, re, subprocess, sys

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', '..'))
cpfile = 'target/still-out.cp'
if not os.path.exists(cpfile):
    subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpfile], check=True)
cp = open(cpfile).read().strip() + ':target/classes'
src = sorted(glob.glob('src/main/java/**/*.java', recursive=True))
extra = sorted(glob.glob('stubs/**/*.java', recursive=True) + glob.glob('target/generated-sources/r/**/*.java', recursive=True))
keep = set(src)
while True:
    r = subprocess.run(['javac', '-proc:none', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '--release', '17',
                        '-d', 'target/still-out', '-cp', cp] + sorted(keep) + extra, capture_output=True, text=True)
    bad = {os.path.relpath(m.group(1)) for m in re.finditer(r'^(\S+\.java):\d+: error:', r.stderr, re.M)}
    if r.returncode and not bad & keep:
        sys.exit('errors outside src/main/java:\n' + r.stderr[:5000])
    if not bad:
        break
    keep -= bad
out = [f[len('src/main/java/'):] for f in src if f not in keep]
print('\n'.join(out))
print(f'{len(keep)} in, {len(out)} out', file=sys.stderr)
if '--write' in sys.argv:
    pom = open('pom.xml').read()
    lines = ''.join(f'            <exclude>{f}</exclude>\n' for f in out)
    pom = re.sub(r'(<!--OUT[^>]*-->\n).*?(\s*<!--/OUT-->)', lambda m: m.group(1) + lines.rstrip('\n') + m.group(2), pom, flags=re.S)
    open('pom.xml', 'w').write(pom)
