# Unpacks the AARs Maven copied to target/aar (classes into target/classes), links their resources with
# the app's by Debian's aapt into target/app.ap_ (read by Robolectric) and compiles the R classes.
set -e
cd target
S= P=
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] || continue
  # aapt1 lacks <id/>; the API 29 framework lacks android:lStar (a custom attr keeps the R field name)
  v=$d/res/values/values.xml
  [ -f $v ] && sed -i 's/<id name=/<item type="id" name=/; s#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' $v
  S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
mkdir -p gen
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res $S -A ../src/main/assets -J gen -F app.ap_ --extra-packages ${P#:}
javac -nowarn -d classes $(find gen -name R.java)
