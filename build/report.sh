#!/usr/bin/env bash
# The all-files report: compiles every file of src/main/java and stubs/java, the excluded ones too,
# against the AARs and jars of the build and a fresh R, and prints what fails, grouped by missing
# symbol and by package. Needs one `mvn -q generate-sources` first. Usage: build/report.sh [out-dir]
set -uo pipefail
cd "$(dirname "$0")/.."
out=${1:-$(mktemp -d)}
mkdir -p "$out/r" "$out/classes"
[ -f target/cp.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
R_OUT=$out/r bash build/aapt.sh "$PWD/target" >"$out/aapt.log" 2>&1 || { cat "$out/aapt.log"; exit 1; }
find src/main/java stubs/java "$out/r" -name '*.java' 2>/dev/null > "$out/sources.txt"
javac -nowarn -encoding UTF-8 -source 8 -target 8 -proc:none -Xmaxerrs 1000000 -d "$out/classes" \
  -cp "$(cat target/cp.txt):target/aar-classes" @"$out/sources.txt" > "$out/javac.log" 2>&1
python3 - "$out/javac.log" <<'PY'
import re, sys, collections
log = open(sys.argv[1], encoding='utf-8', errors='replace').read().splitlines()
files, syms, pkgs = collections.Counter(), collections.defaultdict(set), collections.Counter()
for i, l in enumerate(log):
    m = re.match(r'(\S+\.java):\d+: error: (.*)', l)
    if not m: continue
    f, msg = m.groups(); files[f] += 1
    if 'cannot find symbol' in msg or 'does not exist' in msg:
        s = ' '.join(x.strip() for x in log[i+1:i+6] if x.strip().startswith(('symbol', 'location')))
        key = msg if 'does not exist' in msg else s
        syms[key].add(f.split('/java/', 1)[-1])
for f in files: pkgs[f.split('/java/', 1)[-1].rsplit('/', 1)[0]] += 1
print('== failing files: %d, errors: %d' % (len(files), sum(files.values())))
print('== failing files by package'); [print('%5d %s' % (n, p)) for p, n in pkgs.most_common()]
print('== missing symbols: users')
for k, v in sorted(syms.items(), key=lambda kv: -len(kv[1])):
    print('%4d %s <- %s' % (len(v), k, ', '.join(sorted(v)[:4])))
PY
echo "full log: $out/javac.log"
