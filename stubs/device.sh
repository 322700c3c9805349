#!/bin/sh
# Stand-in for the device's part of the app's ffmpeg set-up (run as root): the app's data folder,
# where it unpacks ffmpeg, and /system/bin/chmod, which makes it executable.
set -e
mkdir -p /data/data/melvinex.videopenamelikhe /system/bin
ln -sf "$(command -v chmod)" /system/bin/chmod
