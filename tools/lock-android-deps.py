#!/usr/bin/env python3
"""Flatten the Android dependency graph the way Gradle would (highest version
wins, androidx POM <dependencyManagement> treated as version constraints, the
type taken from each POM's <packaging>), and print Maven <dependency> entries
with wildcard exclusions, ready for android-libs/pom.xml.

Why: Maven cannot resolve the androidx graph by itself:
  * many androidx POMs declare AAR dependencies without <type>aar</type>
    (Maven then looks for a .jar that does not exist),
  * they use hard version ranges like [1.7.1] that make Maven fail with
    "Could not resolve version conflict",
  * Maven's nearest-wins picks versions lower than other libraries need.

POMs are fetched with Maven itself (dependency:get), nothing else talks to the
network.  Usage:  python3 tools/lock-android-deps.py   (from the project root)
tools/roots.txt and tools/test-roots.txt: one groupId:artifactId:version per line (# comments
allowed); the two lists are written between the markers in pom.xml.
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
from functools import cmp_to_key

M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"


def pom_path(g, a, v):
    return os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom")


def fetch(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}:pom",
                        "-Dtransitive=false"], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL,
                       cwd=os.path.expanduser("~"))
    if not os.path.exists(p):
        raise SystemExit(f"cannot fetch POM {g}:{a}:{v}")
    return p


def txt(e, tag, default=None):
    c = e.find(NS + tag) if e is not None else None
    return c.text.strip() if c is not None and c.text else default


_cache = {}


def model(g, a, v):
    """Minimal effective model: packaging, properties, depMgmt, dependencies."""
    key = (g, a, v)
    if key in _cache:
        return _cache[key]
    root = ET.parse(fetch(g, a, v)).getroot()
    props, dm, deps = {}, {}, []
    par = root.find(NS + "parent")
    if par is not None:
        pm = model(txt(par, "groupId"), txt(par, "artifactId"), txt(par, "version"))
        props.update(pm["props"]); dm.update(pm["dm"]); deps.extend(pm["deps"])
    props.update({"project.version": v, "project.groupId": g, "version": v, "pom.version": v})
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()

    def interp(s):
        for _ in range(5):
            if s is None or "${" not in s:
                break
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s

    for d in root.findall(f"{NS}dependencyManagement/{NS}dependencies/{NS}dependency"):
        dg, da, dv = interp(txt(d, "groupId")), interp(txt(d, "artifactId")), interp(txt(d, "version"))
        if txt(d, "scope") == "import" and txt(d, "type") == "pom":
            dm.update(model(dg, da, plain(dv))["dm"])
        else:
            dm[(dg, da)] = dv
    for d in root.findall(f"{NS}dependencies/{NS}dependency"):
        deps.append(dict(g=interp(txt(d, "groupId")), a=interp(txt(d, "artifactId")),
                         v=interp(txt(d, "version")), scope=txt(d, "scope", "compile"),
                         optional=txt(d, "optional", "false") == "true",
                         classifier=txt(d, "classifier")))
    for d in deps:
        if not d["v"]:
            d["v"] = dm.get((d["g"], d["a"]))
    m = dict(packaging=txt(root, "packaging", "jar"), props=props, dm=dm, deps=deps)
    _cache[key] = m
    return m


def plain(spec):
    """[1.2.3] / [1.2.3,1.2.3] / [1.0,2.0) -> lower bound; plain versions unchanged."""
    if spec is None:
        return None
    s = spec.strip()
    if s[:1] in "[(":
        lo = s[1:-1].split(",")[0].strip()
        return lo
    return s


def _tok(v):
    out = []
    for t in re.split(r"[.\-]", v):
        out.append((0, int(t), "") if t.isdigit() else (-1, 0, t.lower()))
    return out


def cmp(a, b):
    ta, tb = _tok(a), _tok(b)
    n = max(len(ta), len(tb))
    ta += [(0, 0, "")] * (n - len(ta)); tb += [(0, 0, "")] * (n - len(tb))
    return (ta > tb) - (ta < tb)


def vmax(*vs):
    vs = [v for v in vs if v]
    return max(vs, key=cmp_to_key(cmp)) if vs else None


def resolve(roots):
    sel = {}
    for g, a, v in roots:
        sel[(g, a)] = vmax(sel.get((g, a)), v)
    while True:
        new = dict(sel)
        seen, stack, cons = set(), [(g, a) for g, a, _ in roots], {}
        while stack:
            ga = stack.pop()
            if ga in seen:
                continue
            seen.add(ga)
            m = model(ga[0], ga[1], sel[ga])
            if ga[0].startswith("androidx."):
                for k, v in m["dm"].items():
                    if v:
                        cons[k] = vmax(cons.get(k), plain(v))
            for d in m["deps"]:
                if d["scope"] not in ("compile", "runtime") or d["optional"] or d["classifier"]:
                    continue
                k = (d["g"], d["a"])
                new[k] = vmax(new.get(k), plain(d["v"]))
                if k not in sel:
                    sel[k] = new[k]
                stack.append(k)
        for k, v in cons.items():
            if k in seen:
                new[k] = vmax(new[k], v)
        new = {k: v for k, v in new.items() if k in seen}
        if new == {k: v for k, v in sel.items() if k in seen}:
            return topo({k: sel[k] for k in seen}, roots)
        sel.update(new)


def topo(res, roots):
    """Order dependents before their dependencies (roots in given order).  Maven keeps this
    order on the class path; app/src/build/aapt.sh uses it as resource overlay priority
    (a library's resources override those of the libraries it depends on, as in AGP)."""
    order, done = [], set()

    def visit(ga):
        if ga in done:
            return
        done.add(ga)
        for d in model(ga[0], ga[1], res[ga])["deps"]:
            k = (d["g"], d["a"])
            if k in res and d["scope"] in ("compile", "runtime") and not d["optional"]:
                visit(k)
        order.append(ga)

    for g, a, _ in reversed(roots):
        visit((g, a))
    return {ga: res[ga] for ga in reversed(order)}


def read_roots(path):
    roots = []
    for line in open(path):
        line = line.split("#")[0].strip()
        if line:
            g, a, v = line.split(":")
            roots.append((g, a, v))
    return roots


def render(res, skip, scope=""):
    out = []
    for (g, a), v in res.items():
        pk = model(g, a, v)["packaging"]
        typ = {"aar": "aar", "pom": None}.get(pk, "jar")
        if typ is None or f"{g}:{a}" in skip:
            out.append(f"    <!-- {g}:{a}:{v} (pom only) -->")
            continue
        t = "" if typ == "jar" else f"<type>{typ}</type>"
        out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{scope}"
                   f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    return "\n".join(out)


def write_between_markers(pom, text, name):
    s = open(pom).read()
    b, e = f"<!-- BEGIN GENERATED {name} by tools/lock-android-deps.py -->", f"<!-- END GENERATED {name} -->"
    i, j = s.index(b) + len(b), s.index(e)
    open(pom, "w").write(s[:i] + "\n" + text + "\n    " + s[j:])


def main():
    """The test list is the closure of main+test roots minus what main already has."""
    skip = set(os.environ.get("POM_ONLY", "").split(","))  # g:a whose main file does not exist
    main_roots = read_roots("tools/roots.txt")
    res_main = resolve(main_roots)
    write_between_markers("pom.xml", render(res_main, skip), "main")
    res_all = resolve(main_roots + read_roots("tools/test-roots.txt"))
    for ga, v in res_all.items():
        if ga in res_main and res_main[ga] != v:
            print(f"warning: test roots want {ga[0]}:{ga[1]}:{v}, main has {res_main[ga]}", file=sys.stderr)
    res_test = {ga: v for ga, v in res_all.items() if ga not in res_main}
    write_between_markers("pom.xml", render(res_test, skip, "<scope>test</scope>"), "test")


if __name__ == "__main__":
    main()
