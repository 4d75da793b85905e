#!/usr/bin/env python3
# Stand-in for the SDK's IDE plugin script, which ships in the installed product's scripts/
# folder and is not here. MiscInstall runs it as
#   python <inst>/scripts/manage_plugins.py -E <eclipse dir> -Z <plugins zip> -V <jre bin dir>
# It extracts the plugins zip into the Eclipse dropins folder and points eclipse.ini at the
# JRE; any missing input makes it exit non-zero.
import argparse
import os
import sys
import zipfile

parser = argparse.ArgumentParser(description="Install the IDE plugins into Eclipse")
parser.add_argument("-E", dest="eclipse", required=True, help="Eclipse folder")
parser.add_argument("-Z", dest="plugins", required=True, help="zip of the IDE plugins")
parser.add_argument("-V", dest="jre", required=True, help="bin folder of the JRE for Eclipse")
args = parser.parse_args()

for path in (args.eclipse, args.jre):
    if not os.path.isdir(path):
        sys.exit("manage_plugins: no folder " + path)
if not zipfile.is_zipfile(args.plugins):
    sys.exit("manage_plugins: not a zip file: " + args.plugins)

dropins = os.path.join(args.eclipse, "dropins")
with zipfile.ZipFile(args.plugins) as z:
    z.extractall(dropins)
    print("Installed %d plugin files into %s" % (len(z.namelist()), dropins))

ini = os.path.join(args.eclipse, "eclipse.ini")
lines = open(ini).read().splitlines() if os.path.exists(ini) else []
if "-vm" in lines:
    del lines[lines.index("-vm"):lines.index("-vm") + 2]
with open(ini, "w") as f:
    f.write("\n".join(["-vm", os.path.join(args.jre, "java")] + lines) + "\n")
