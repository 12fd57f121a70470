/*
 * Holds fixed integer identifiers, grouped by kind into nine nested holder classes, with no
 * methods, no mutable state and no call order to respect. Each constant's name ends in eight hex
 * digits, and its decimal value is exactly that hex number, so COLOR_7F060004 holds 0x7F060004,
 * which is 2131099652. Every value shares the top byte 0x7F, the second byte is fixed per nested
 * class, and the low sixteen bits work as an entry index within that class. Because all fields are
 * static final ints with literal initializers, they are compile-time constants that javac copies
 * into every class that reads them.
 */
package com.quabetra;

/**
 * Serves only as a namespace with no members of its own, so callers write
 * Resources2.ColorIds.COLOR_7F060004 and so on. The second byte differs between the nested classes
 * (0x06, 0x07, 0x02, 0x09, 0x04, 0x03, 0x08, 0x0A, 0x05), and within one class no two fields can
 * share a value, since Java rejects duplicate field names and each value equals its name's hex.
 * Together this keeps every value in the file distinct. The top byte 0x7F is below 0x80, so each
 * value is a positive int.
 */
public final class Resources2 {

    /**
     * Twenty colour entries under prefix 0x7F06, base 0x7F060000 = 2131099648, whose low halves
     * cover each index from 0x00 to 0x13 exactly once, listed out of numeric order. A new entry
     * keeps the file's values distinct only if it uses this prefix and an index not yet taken
     * here.
     */
    public static final class ColorIds {
        /**
         * Worked example of the naming rule: 0x7F000000 is 2130706432, 0x060000 adds 393216 and
         * the entry index 0x04 adds 4, giving 2131099652.
         */
        public static final int COLOR_7F060004 = 2131099652;
        public static final int COLOR_7F060005 = 2131099653;
        public static final int COLOR_7F060006 = 2131099654;
        /**
         * Index 0x10 is 16 and 0x0F is 15, so this value, 2131099648 + 16, sits one above the next
         * line's even though it is declared first; declaration order carries no meaning because
         * every initializer is a literal.
         */
        public static final int COLOR_7F060010 = 2131099664;
        public static final int COLOR_7F06000F = 2131099663;
        public static final int COLOR_7F060001 = 2131099649;
        public static final int COLOR_7F060003 = 2131099651;
        /**
         * Index 0x00 makes this the bare base of the colour block, 2131099648; every other colour
         * value is this number plus its index.
         */
        public static final int COLOR_7F060000 = 2131099648;
        public static final int COLOR_7F060002 = 2131099650;
        public static final int COLOR_7F060008 = 2131099656;
        public static final int COLOR_7F060009 = 2131099657;
        public static final int COLOR_7F060007 = 2131099655;
        public static final int COLOR_7F06000D = 2131099661;
        public static final int COLOR_7F06000C = 2131099660;
        /**
         * 0x11 is 17, giving 2131099665; the highest colour index, 0x13 = 19, appears on the next
         * line as 2131099667.
         */
        public static final int COLOR_7F060011 = 2131099665;
        public static final int COLOR_7F060013 = 2131099667;
        public static final int COLOR_7F060012 = 2131099666;
        public static final int COLOR_7F06000B = 2131099659;
        public static final int COLOR_7F06000A = 2131099658;
        public static final int COLOR_7F06000E = 2131099662;
    }

    /**
     * Thirteen dimension entries under prefix 0x7F07, base 0x7F070000 = 2131165184, with indices
     * covering 0x00 to 0x0C with no gap but not in order.
     */
    public static final class DimenIds {
        /**
         * 2131165184 plus 1. Like every field here this is a compile-time constant, so a class
         * compiled against it keeps the old number until that class is recompiled as well;
         * changing a value here alone does not reach already compiled readers.
         */
        public static final int DIMEN_7F070001 = 2131165185;
        public static final int DIMEN_7F070000 = 2131165184;
        public static final int DIMEN_7F070004 = 2131165188;
        /**
         * 0x0B is 11, so 2131165184 + 11 = 2131165195; the next line, 0x0C = 12, is the highest
         * dimension index at 2131165196.
         */
        public static final int DIMEN_7F07000B = 2131165195;
        public static final int DIMEN_7F07000C = 2131165196;
        public static final int DIMEN_7F070003 = 2131165187;
        public static final int DIMEN_7F070002 = 2131165186;
        public static final int DIMEN_7F070007 = 2131165191;
        public static final int DIMEN_7F070008 = 2131165192;
        public static final int DIMEN_7F070005 = 2131165189;
        public static final int DIMEN_7F070006 = 2131165190;
        public static final int DIMEN_7F07000A = 2131165194;
        public static final int DIMEN_7F070009 = 2131165193;
    }

    /**
     * 136 drawable entries under prefix 0x7F02, base 0x7F020000 = 2130837504, in two runs: 0x2DD
     * to 0x2E4 with eight entries and 0x387 to 0x406 with 128 entries, each run without gaps. The
     * lines jump between sub-runs, for example from 0x3B2 to 0x2DD and then on to 0x3CD, so
     * reading them top to bottom does not follow the numbers.
     */
    public static final class DrawableIds {
        /**
         * 0x399 is 921, so the value is 2130837504 + 921 = 2130838425; the lines that follow step
         * by exactly one up to 0x3B2 = 2130838450.
         */
        public static final int DRAWABLE_7F020399 = 2130838425;
        public static final int DRAWABLE_7F02039A = 2130838426;
        public static final int DRAWABLE_7F02039B = 2130838427;
        public static final int DRAWABLE_7F02039C = 2130838428;
        public static final int DRAWABLE_7F02039D = 2130838429;
        public static final int DRAWABLE_7F02039E = 2130838430;
        public static final int DRAWABLE_7F02039F = 2130838431;
        public static final int DRAWABLE_7F0203A0 = 2130838432;
        public static final int DRAWABLE_7F0203A1 = 2130838433;
        public static final int DRAWABLE_7F0203A2 = 2130838434;
        public static final int DRAWABLE_7F0203A3 = 2130838435;
        public static final int DRAWABLE_7F0203A4 = 2130838436;
        public static final int DRAWABLE_7F0203A5 = 2130838437;
        public static final int DRAWABLE_7F0203A6 = 2130838438;
        public static final int DRAWABLE_7F0203A7 = 2130838439;
        public static final int DRAWABLE_7F0203A8 = 2130838440;
        public static final int DRAWABLE_7F0203A9 = 2130838441;
        public static final int DRAWABLE_7F0203AA = 2130838442;
        public static final int DRAWABLE_7F0203AB = 2130838443;
        public static final int DRAWABLE_7F0203AC = 2130838444;
        public static final int DRAWABLE_7F0203AD = 2130838445;
        public static final int DRAWABLE_7F0203AE = 2130838446;
        public static final int DRAWABLE_7F0203AF = 2130838447;
        public static final int DRAWABLE_7F0203B0 = 2130838448;
        public static final int DRAWABLE_7F0203B1 = 2130838449;
        public static final int DRAWABLE_7F0203B2 = 2130838450;
        /**
         * Lowest drawable index, 0x2DD = 733, giving 2130838237; it opens the short eight-entry
         * run that continues with 0x2DE further down and then 0x2DF to 0x2E4 later still.
         */
        public static final int DRAWABLE_7F0202DD = 2130838237;
        /**
         * 0x3CD is 973, value 2130838477; the run goes on by one per line to 0x3E6 = 2130838502,
         * and the indices 0x3B3 to 0x3CC between the two are declared right after it.
         */
        public static final int DRAWABLE_7F0203CD = 2130838477;
        public static final int DRAWABLE_7F0203CE = 2130838478;
        public static final int DRAWABLE_7F0203CF = 2130838479;
        public static final int DRAWABLE_7F0203D0 = 2130838480;
        public static final int DRAWABLE_7F0203D1 = 2130838481;
        public static final int DRAWABLE_7F0203D2 = 2130838482;
        public static final int DRAWABLE_7F0203D3 = 2130838483;
        public static final int DRAWABLE_7F0203D4 = 2130838484;
        public static final int DRAWABLE_7F0203D5 = 2130838485;
        public static final int DRAWABLE_7F0203D6 = 2130838486;
        public static final int DRAWABLE_7F0203D7 = 2130838487;
        public static final int DRAWABLE_7F0203D8 = 2130838488;
        public static final int DRAWABLE_7F0203D9 = 2130838489;
        public static final int DRAWABLE_7F0203DA = 2130838490;
        public static final int DRAWABLE_7F0203DB = 2130838491;
        public static final int DRAWABLE_7F0203DC = 2130838492;
        public static final int DRAWABLE_7F0203DD = 2130838493;
        public static final int DRAWABLE_7F0203DE = 2130838494;
        public static final int DRAWABLE_7F0203DF = 2130838495;
        public static final int DRAWABLE_7F0203E0 = 2130838496;
        public static final int DRAWABLE_7F0203E1 = 2130838497;
        public static final int DRAWABLE_7F0203E2 = 2130838498;
        public static final int DRAWABLE_7F0203E3 = 2130838499;
        public static final int DRAWABLE_7F0203E4 = 2130838500;
        public static final int DRAWABLE_7F0203E5 = 2130838501;
        public static final int DRAWABLE_7F0203E6 = 2130838502;
        /**
         * 0x3B3 = 947 gives 2130838451, one above 0x3B2 at 2130838450, so this sub-run joins the
         * first one declared in this class.
         */
        public static final int DRAWABLE_7F0203B3 = 2130838451;
        public static final int DRAWABLE_7F0203B4 = 2130838452;
        public static final int DRAWABLE_7F0203B5 = 2130838453;
        public static final int DRAWABLE_7F0203B6 = 2130838454;
        public static final int DRAWABLE_7F0203B7 = 2130838455;
        public static final int DRAWABLE_7F0203B8 = 2130838456;
        public static final int DRAWABLE_7F0203B9 = 2130838457;
        public static final int DRAWABLE_7F0203BA = 2130838458;
        public static final int DRAWABLE_7F0203BB = 2130838459;
        public static final int DRAWABLE_7F0203BC = 2130838460;
        public static final int DRAWABLE_7F0203BD = 2130838461;
        public static final int DRAWABLE_7F0203BE = 2130838462;
        public static final int DRAWABLE_7F0203BF = 2130838463;
        public static final int DRAWABLE_7F0203C0 = 2130838464;
        public static final int DRAWABLE_7F0203C1 = 2130838465;
        public static final int DRAWABLE_7F0203C2 = 2130838466;
        public static final int DRAWABLE_7F0203C3 = 2130838467;
        public static final int DRAWABLE_7F0203C4 = 2130838468;
        public static final int DRAWABLE_7F0203C5 = 2130838469;
        public static final int DRAWABLE_7F0203C6 = 2130838470;
        public static final int DRAWABLE_7F0203C7 = 2130838471;
        public static final int DRAWABLE_7F0203C8 = 2130838472;
        public static final int DRAWABLE_7F0203C9 = 2130838473;
        public static final int DRAWABLE_7F0203CA = 2130838474;
        public static final int DRAWABLE_7F0203CB = 2130838475;
        public static final int DRAWABLE_7F0203CC = 2130838476;
        /**
         * 0x2DE = 734, one above 0x2DD, giving 2130838238.
         */
        public static final int DRAWABLE_7F0202DE = 2130838238;
        /**
         * The long run passes 0x400 here: 0x401 = 1025, value 2130838529, up to 0x406 =
         * 2130838534; index 0x400 itself, 2130838528, closes the 0x3E7 sub-run declared after
         * these six lines.
         */
        public static final int DRAWABLE_7F020401 = 2130838529;
        public static final int DRAWABLE_7F020402 = 2130838530;
        public static final int DRAWABLE_7F020403 = 2130838531;
        public static final int DRAWABLE_7F020404 = 2130838532;
        public static final int DRAWABLE_7F020405 = 2130838533;
        public static final int DRAWABLE_7F020406 = 2130838534;
        public static final int DRAWABLE_7F0203E7 = 2130838503;
        public static final int DRAWABLE_7F0203E8 = 2130838504;
        public static final int DRAWABLE_7F0203E9 = 2130838505;
        public static final int DRAWABLE_7F0203EA = 2130838506;
        public static final int DRAWABLE_7F0203EB = 2130838507;
        public static final int DRAWABLE_7F0203EC = 2130838508;
        public static final int DRAWABLE_7F0203ED = 2130838509;
        public static final int DRAWABLE_7F0203EE = 2130838510;
        public static final int DRAWABLE_7F0203EF = 2130838511;
        public static final int DRAWABLE_7F0203F0 = 2130838512;
        public static final int DRAWABLE_7F0203F1 = 2130838513;
        public static final int DRAWABLE_7F0203F2 = 2130838514;
        public static final int DRAWABLE_7F0203F3 = 2130838515;
        public static final int DRAWABLE_7F0203F4 = 2130838516;
        public static final int DRAWABLE_7F0203F5 = 2130838517;
        public static final int DRAWABLE_7F0203F6 = 2130838518;
        public static final int DRAWABLE_7F0203F7 = 2130838519;
        public static final int DRAWABLE_7F0203F8 = 2130838520;
        public static final int DRAWABLE_7F0203F9 = 2130838521;
        public static final int DRAWABLE_7F0203FA = 2130838522;
        public static final int DRAWABLE_7F0203FB = 2130838523;
        public static final int DRAWABLE_7F0203FC = 2130838524;
        public static final int DRAWABLE_7F0203FD = 2130838525;
        public static final int DRAWABLE_7F0203FE = 2130838526;
        public static final int DRAWABLE_7F0203FF = 2130838527;
        public static final int DRAWABLE_7F020400 = 2130838528;
        /**
         * Finishes the short run: 0x2DF to 0x2E4 here give 2130838239 to 2130838244, completing
         * indices 0x2DD to 0x2E4.
         */
        public static final int DRAWABLE_7F0202DF = 2130838239;
        public static final int DRAWABLE_7F0202E0 = 2130838240;
        public static final int DRAWABLE_7F0202E1 = 2130838241;
        public static final int DRAWABLE_7F0202E2 = 2130838242;
        public static final int DRAWABLE_7F0202E3 = 2130838243;
        public static final int DRAWABLE_7F0202E4 = 2130838244;
        /**
         * 0x387 = 903 gives 2130838407, the lowest index of the long run; counting from here to
         * 0x406 = 1030 gives 1030 - 903 + 1 = 128 entries.
         */
        public static final int DRAWABLE_7F020387 = 2130838407;
        public static final int DRAWABLE_7F020388 = 2130838408;
        public static final int DRAWABLE_7F020389 = 2130838409;
        public static final int DRAWABLE_7F02038A = 2130838410;
        public static final int DRAWABLE_7F02038B = 2130838411;
        public static final int DRAWABLE_7F02038C = 2130838412;
        public static final int DRAWABLE_7F02038D = 2130838413;
        public static final int DRAWABLE_7F02038E = 2130838414;
        public static final int DRAWABLE_7F02038F = 2130838415;
        public static final int DRAWABLE_7F020390 = 2130838416;
        public static final int DRAWABLE_7F020391 = 2130838417;
        public static final int DRAWABLE_7F020392 = 2130838418;
        public static final int DRAWABLE_7F020393 = 2130838419;
        public static final int DRAWABLE_7F020394 = 2130838420;
        public static final int DRAWABLE_7F020395 = 2130838421;
        public static final int DRAWABLE_7F020396 = 2130838422;
        public static final int DRAWABLE_7F020397 = 2130838423;
        public static final int DRAWABLE_7F020398 = 2130838424;
    }

    /**
     * Three entries under prefix 0x7F09 with indices 0x00 to 0x02. This prefix differs from the
     * 0x7F0A of ViewIds, so no value here can equal one there.
     */
    public static final class IdIds {
        /**
         * Index 0x00, so the value is the bare prefix 0x7F090000; 0x090000 is 589824, and
         * 2130706432 + 589824 = 2131296256.
         */
        public static final int ID_7F090000 = 2131296256;
        public static final int ID_7F090001 = 2131296257;
        public static final int ID_7F090002 = 2131296258;
    }

    /**
     * Twelve layout entries under prefix 0x7F04, base 2130968576, in two runs of six: 0x2B to 0x30
     * and 0x3D to 0x42. This prefix differs from the 0x7F03 of LayoutIds2, so the two layout
     * classes never hold the same value.
     */
    public static final class LayoutIds {
        /**
         * 0x2B is 43, so the value is 2130968576 + 43 = 2130968619.
         */
        public static final int LAYOUT_7F04002B = 2130968619;
        public static final int LAYOUT_7F04002C = 2130968620;
        public static final int LAYOUT_7F04002D = 2130968621;
        public static final int LAYOUT_7F04002E = 2130968622;
        public static final int LAYOUT_7F04002F = 2130968623;
        public static final int LAYOUT_7F040030 = 2130968624;
        /**
         * Indices 0x31 to 0x3C are skipped, so the value jumps from 2130968624 on the line above
         * to 2130968637, a step of 13.
         */
        public static final int LAYOUT_7F04003D = 2130968637;
        public static final int LAYOUT_7F04003E = 2130968638;
        public static final int LAYOUT_7F04003F = 2130968639;
        public static final int LAYOUT_7F040040 = 2130968640;
        public static final int LAYOUT_7F040041 = 2130968641;
        public static final int LAYOUT_7F040042 = 2130968642;
    }

    /**
     * Thirty-six layout entries under prefix 0x7F03, base 0x7F030000 = 2130903040: the pair 0x141
     * and 0x142, then 0x148 to 0x169 with no gap, with the upper part of that run declared first.
     */
    public static final class LayoutIds2 {
        /**
         * 0x160 is 352, so 2130903040 + 352 = 2130903392; the lines count up by one to 0x169 =
         * 2130903401 before the list drops back to 0x141.
         */
        public static final int LAYOUT_7F030160 = 2130903392;
        public static final int LAYOUT_7F030161 = 2130903393;
        public static final int LAYOUT_7F030162 = 2130903394;
        public static final int LAYOUT_7F030163 = 2130903395;
        public static final int LAYOUT_7F030164 = 2130903396;
        public static final int LAYOUT_7F030165 = 2130903397;
        public static final int LAYOUT_7F030166 = 2130903398;
        public static final int LAYOUT_7F030167 = 2130903399;
        public static final int LAYOUT_7F030168 = 2130903400;
        public static final int LAYOUT_7F030169 = 2130903401;
        /**
         * 0x141 = 321 gives 2130903361 and the next line, 0x142, gives 2130903362; indices 0x143
         * to 0x147 are skipped, so 0x148 follows at 2130903368.
         */
        public static final int LAYOUT_7F030141 = 2130903361;
        public static final int LAYOUT_7F030142 = 2130903362;
        public static final int LAYOUT_7F030148 = 2130903368;
        public static final int LAYOUT_7F030149 = 2130903369;
        public static final int LAYOUT_7F03014A = 2130903370;
        public static final int LAYOUT_7F03014B = 2130903371;
        public static final int LAYOUT_7F03014C = 2130903372;
        public static final int LAYOUT_7F03014D = 2130903373;
        public static final int LAYOUT_7F03014E = 2130903374;
        public static final int LAYOUT_7F03014F = 2130903375;
        public static final int LAYOUT_7F030150 = 2130903376;
        public static final int LAYOUT_7F030151 = 2130903377;
        public static final int LAYOUT_7F030152 = 2130903378;
        public static final int LAYOUT_7F030153 = 2130903379;
        public static final int LAYOUT_7F030154 = 2130903380;
        public static final int LAYOUT_7F030155 = 2130903381;
        public static final int LAYOUT_7F030156 = 2130903382;
        public static final int LAYOUT_7F030157 = 2130903383;
        public static final int LAYOUT_7F030158 = 2130903384;
        public static final int LAYOUT_7F030159 = 2130903385;
        public static final int LAYOUT_7F03015A = 2130903386;
        public static final int LAYOUT_7F03015B = 2130903387;
        public static final int LAYOUT_7F03015C = 2130903388;
        public static final int LAYOUT_7F03015D = 2130903389;
        public static final int LAYOUT_7F03015E = 2130903390;
        public static final int LAYOUT_7F03015F = 2130903391;
    }

    /**
     * Ninety-seven string entries under prefix 0x7F08, base 0x7F080000 = 2131230720, with indices
     * spread from 0x00 to 0x60 in no numeric order; locate one by name or value, since
     * neighbouring lines are not neighbouring numbers.
     */
    public static final class StringIds {
        /**
         * 0x1C is 28, so 2131230720 + 28 = 2131230748.
         */
        public static final int STRING_7F08001C = 2131230748;
        public static final int STRING_7F08001B = 2131230747;
        public static final int STRING_7F080020 = 2131230752;
        public static final int STRING_7F08001F = 2131230751;
        public static final int STRING_7F08001E = 2131230750;
        public static final int STRING_7F080021 = 2131230753;
        public static final int STRING_7F080023 = 2131230755;
        public static final int STRING_7F080022 = 2131230754;
        public static final int STRING_7F080024 = 2131230756;
        /**
         * 0x55 = 85 gives 2131230805, directly after an entry at index 0x24 = 36, showing that
         * adjacent lines here can be far apart in value.
         */
        public static final int STRING_7F080055 = 2131230805;
        public static final int STRING_7F080028 = 2131230760;
        public static final int STRING_7F080058 = 2131230808;
        public static final int STRING_7F080026 = 2131230758;
        public static final int STRING_7F080027 = 2131230759;
        public static final int STRING_7F080057 = 2131230807;
        public static final int STRING_7F08002A = 2131230762;
        public static final int STRING_7F08005A = 2131230810;
        public static final int STRING_7F08001A = 2131230746;
        public static final int STRING_7F080035 = 2131230773;
        public static final int STRING_7F080034 = 2131230772;
        public static final int STRING_7F080030 = 2131230768;
        public static final int STRING_7F08002F = 2131230767;
        public static final int STRING_7F08002E = 2131230766;
        public static final int STRING_7F080029 = 2131230761;
        public static final int STRING_7F080025 = 2131230757;
        public static final int STRING_7F08002B = 2131230763;
        public static final int STRING_7F08000F = 2131230735;
        public static final int STRING_7F08004A = 2131230794;
        public static final int STRING_7F080047 = 2131230791;
        public static final int STRING_7F080048 = 2131230792;
        public static final int STRING_7F080049 = 2131230793;
        public static final int STRING_7F080056 = 2131230806;
        public static final int STRING_7F080043 = 2131230787;
        public static final int STRING_7F080044 = 2131230788;
        public static final int STRING_7F080045 = 2131230789;
        public static final int STRING_7F080046 = 2131230790;
        public static final int STRING_7F080053 = 2131230803;
        public static final int STRING_7F080052 = 2131230802;
        public static final int STRING_7F08002C = 2131230764;
        public static final int STRING_7F08002D = 2131230765;
        public static final int STRING_7F080031 = 2131230769;
        public static final int STRING_7F080032 = 2131230770;
        public static final int STRING_7F08005F = 2131230815;
        public static final int STRING_7F08005E = 2131230814;
        /**
         * Highest string index, 0x60 = 96, value 2131230816.
         */
        public static final int STRING_7F080060 = 2131230816;
        public static final int STRING_7F08005D = 2131230813;
        public static final int STRING_7F080059 = 2131230809;
        public static final int STRING_7F08005B = 2131230811;
        public static final int STRING_7F080033 = 2131230771;
        public static final int STRING_7F080054 = 2131230804;
        public static final int STRING_7F080037 = 2131230775;
        public static final int STRING_7F080036 = 2131230774;
        public static final int STRING_7F08003B = 2131230779;
        public static final int STRING_7F080051 = 2131230801;
        public static final int STRING_7F08003C = 2131230780;
        public static final int STRING_7F080019 = 2131230745;
        public static final int STRING_7F080018 = 2131230744;
        public static final int STRING_7F08004B = 2131230795;
        public static final int STRING_7F08003A = 2131230778;
        public static final int STRING_7F08004E = 2131230798;
        public static final int STRING_7F08004F = 2131230799;
        public static final int STRING_7F080050 = 2131230800;
        public static final int STRING_7F08004D = 2131230797;
        public static final int STRING_7F08004C = 2131230796;
        public static final int STRING_7F08003E = 2131230782;
        public static final int STRING_7F080041 = 2131230785;
        public static final int STRING_7F08003F = 2131230783;
        public static final int STRING_7F080040 = 2131230784;
        public static final int STRING_7F080039 = 2131230777;
        public static final int STRING_7F080038 = 2131230776;
        public static final int STRING_7F08003D = 2131230781;
        public static final int STRING_7F080042 = 2131230786;
        /**
         * Index 0x00, the bare base of the string block, 2131230720.
         */
        public static final int STRING_7F080000 = 2131230720;
        public static final int STRING_7F080012 = 2131230738;
        public static final int STRING_7F080011 = 2131230737;
        public static final int STRING_7F08005C = 2131230812;
        public static final int STRING_7F080006 = 2131230726;
        public static final int STRING_7F080002 = 2131230722;
        public static final int STRING_7F080005 = 2131230725;
        public static final int STRING_7F080001 = 2131230721;
        public static final int STRING_7F080003 = 2131230723;
        public static final int STRING_7F080004 = 2131230724;
        public static final int STRING_7F080007 = 2131230727;
        public static final int STRING_7F080010 = 2131230736;
        public static final int STRING_7F08000E = 2131230734;
        public static final int STRING_7F08000C = 2131230732;
        public static final int STRING_7F08000B = 2131230731;
        public static final int STRING_7F08000D = 2131230733;
        public static final int STRING_7F080015 = 2131230741;
        public static final int STRING_7F080017 = 2131230743;
        public static final int STRING_7F080016 = 2131230742;
        public static final int STRING_7F080014 = 2131230740;
        public static final int STRING_7F080013 = 2131230739;
        public static final int STRING_7F080008 = 2131230728;
        public static final int STRING_7F080009 = 2131230729;
        public static final int STRING_7F08000A = 2131230730;
        public static final int STRING_7F08001D = 2131230749;
    }

    /**
     * 147 view entries under prefix 0x7F0A, base 0x7F0A0000 = 2131361792, declared out of numeric
     * order. All but two have indices between 0x7C8 and 0x865; the other two, 0x03C and 0x501, lie
     * far below that range.
     */
    public static final class ViewIds {
        /**
         * 0x7F6 is 2038, so 2131361792 + 2038 = 2131363830.
         */
        public static final int VIEW_7F0A07F6 = 2131363830;
        public static final int VIEW_7F0A07F7 = 2131363831;
        public static final int VIEW_7F0A07FB = 2131363835;
        public static final int VIEW_7F0A0803 = 2131363843;
        public static final int VIEW_7F0A0804 = 2131363844;
        public static final int VIEW_7F0A07FE = 2131363838;
        public static final int VIEW_7F0A07FF = 2131363839;
        public static final int VIEW_7F0A0801 = 2131363841;
        public static final int VIEW_7F0A0802 = 2131363842;
        public static final int VIEW_7F0A080C = 2131363852;
        public static final int VIEW_7F0A080E = 2131363854;
        public static final int VIEW_7F0A080D = 2131363853;
        public static final int VIEW_7F0A07EB = 2131363819;
        public static final int VIEW_7F0A0815 = 2131363861;
        public static final int VIEW_7F0A0813 = 2131363859;
        public static final int VIEW_7F0A0814 = 2131363860;
        public static final int VIEW_7F0A080F = 2131363855;
        public static final int VIEW_7F0A0812 = 2131363858;
        public static final int VIEW_7F0A0811 = 2131363857;
        public static final int VIEW_7F0A0810 = 2131363856;
        public static final int VIEW_7F0A0818 = 2131363864;
        public static final int VIEW_7F0A07F5 = 2131363829;
        public static final int VIEW_7F0A0816 = 2131363862;
        public static final int VIEW_7F0A081A = 2131363866;
        public static final int VIEW_7F0A081C = 2131363868;
        public static final int VIEW_7F0A0819 = 2131363865;
        public static final int VIEW_7F0A07D5 = 2131363797;
        public static final int VIEW_7F0A0806 = 2131363846;
        public static final int VIEW_7F0A07E8 = 2131363816;
        public static final int VIEW_7F0A07EA = 2131363818;
        public static final int VIEW_7F0A07E9 = 2131363817;
        public static final int VIEW_7F0A07E7 = 2131363815;
        public static final int VIEW_7F0A0857 = 2131363927;
        public static final int VIEW_7F0A0838 = 2131363896;
        public static final int VIEW_7F0A0839 = 2131363897;
        public static final int VIEW_7F0A085E = 2131363934;
        public static final int VIEW_7F0A085D = 2131363933;
        public static final int VIEW_7F0A085B = 2131363931;
        public static final int VIEW_7F0A085C = 2131363932;
        public static final int VIEW_7F0A081D = 2131363869;
        public static final int VIEW_7F0A081E = 2131363870;
        public static final int VIEW_7F0A0863 = 2131363939;
        public static final int VIEW_7F0A0823 = 2131363875;
        public static final int VIEW_7F0A07F2 = 2131363826;
        public static final int VIEW_7F0A07F3 = 2131363827;
        public static final int VIEW_7F0A0835 = 2131363893;
        public static final int VIEW_7F0A083B = 2131363899;
        public static final int VIEW_7F0A083C = 2131363900;
        public static final int VIEW_7F0A0836 = 2131363894;
        public static final int VIEW_7F0A0837 = 2131363895;
        public static final int VIEW_7F0A0834 = 2131363892;
        public static final int VIEW_7F0A083D = 2131363901;
        public static final int VIEW_7F0A083E = 2131363902;
        public static final int VIEW_7F0A0817 = 2131363863;
        public static final int VIEW_7F0A081B = 2131363867;
        public static final int VIEW_7F0A0826 = 2131363878;
        public static final int VIEW_7F0A0827 = 2131363879;
        public static final int VIEW_7F0A0820 = 2131363872;
        public static final int VIEW_7F0A0825 = 2131363877;
        public static final int VIEW_7F0A0821 = 2131363873;
        /**
         * Highest view index, 0x865 = 2149, value 2131363941.
         */
        public static final int VIEW_7F0A0865 = 2131363941;
        public static final int VIEW_7F0A082C = 2131363884;
        public static final int VIEW_7F0A082B = 2131363883;
        public static final int VIEW_7F0A0831 = 2131363889;
        public static final int VIEW_7F0A0832 = 2131363890;
        public static final int VIEW_7F0A0842 = 2131363906;
        public static final int VIEW_7F0A082F = 2131363887;
        public static final int VIEW_7F0A07ED = 2131363821;
        public static final int VIEW_7F0A07EF = 2131363823;
        public static final int VIEW_7F0A07EE = 2131363822;
        public static final int VIEW_7F0A07F4 = 2131363828;
        public static final int VIEW_7F0A0859 = 2131363929;
        public static final int VIEW_7F0A0862 = 2131363938;
        public static final int VIEW_7F0A081F = 2131363871;
        public static final int VIEW_7F0A07F8 = 2131363832;
        public static final int VIEW_7F0A07FC = 2131363836;
        public static final int VIEW_7F0A07F9 = 2131363833;
        public static final int VIEW_7F0A07FA = 2131363834;
        public static final int VIEW_7F0A0824 = 2131363876;
        public static final int VIEW_7F0A0829 = 2131363881;
        public static final int VIEW_7F0A07EC = 2131363820;
        public static final int VIEW_7F0A080B = 2131363851;
        public static final int VIEW_7F0A07F0 = 2131363824;
        public static final int VIEW_7F0A0850 = 2131363920;
        public static final int VIEW_7F0A0851 = 2131363921;
        public static final int VIEW_7F0A0852 = 2131363922;
        public static final int VIEW_7F0A0855 = 2131363925;
        public static final int VIEW_7F0A0856 = 2131363926;
        public static final int VIEW_7F0A0853 = 2131363923;
        public static final int VIEW_7F0A0854 = 2131363924;
        public static final int VIEW_7F0A085A = 2131363930;
        public static final int VIEW_7F0A0830 = 2131363888;
        public static final int VIEW_7F0A0864 = 2131363940;
        public static final int VIEW_7F0A0858 = 2131363928;
        public static final int VIEW_7F0A0800 = 2131363840;
        public static final int VIEW_7F0A082A = 2131363882;
        /**
         * One of the two outliers: 0x501 = 1281 gives 2131363073, which is 711 below the lowest
         * clustered index 0x7C8 = 1992.
         */
        public static final int VIEW_7F0A0501 = 2131363073;
        public static final int VIEW_7F0A084A = 2131363914;
        public static final int VIEW_7F0A083A = 2131363898;
        public static final int VIEW_7F0A080A = 2131363850;
        public static final int VIEW_7F0A082E = 2131363886;
        public static final int VIEW_7F0A082D = 2131363885;
        public static final int VIEW_7F0A085F = 2131363935;
        public static final int VIEW_7F0A0844 = 2131363908;
        public static final int VIEW_7F0A0841 = 2131363905;
        public static final int VIEW_7F0A07FD = 2131363837;
        public static final int VIEW_7F0A0861 = 2131363937;
        public static final int VIEW_7F0A0848 = 2131363912;
        public static final int VIEW_7F0A07F1 = 2131363825;
        public static final int VIEW_7F0A0843 = 2131363907;
        public static final int VIEW_7F0A0845 = 2131363909;
        public static final int VIEW_7F0A0847 = 2131363911;
        public static final int VIEW_7F0A0846 = 2131363910;
        public static final int VIEW_7F0A083F = 2131363903;
        public static final int VIEW_7F0A0840 = 2131363904;
        public static final int VIEW_7F0A0860 = 2131363936;
        public static final int VIEW_7F0A0849 = 2131363913;
        public static final int VIEW_7F0A084C = 2131363916;
        public static final int VIEW_7F0A084D = 2131363917;
        public static final int VIEW_7F0A084E = 2131363918;
        public static final int VIEW_7F0A084F = 2131363919;
        public static final int VIEW_7F0A07E6 = 2131363814;
        public static final int VIEW_7F0A0822 = 2131363874;
        public static final int VIEW_7F0A07D4 = 2131363796;
        public static final int VIEW_7F0A07DC = 2131363804;
        public static final int VIEW_7F0A07D3 = 2131363795;
        public static final int VIEW_7F0A07D2 = 2131363794;
        public static final int VIEW_7F0A0828 = 2131363880;
        public static final int VIEW_7F0A0808 = 2131363848;
        public static final int VIEW_7F0A07D6 = 2131363798;
        public static final int VIEW_7F0A07D7 = 2131363799;
        public static final int VIEW_7F0A07D8 = 2131363800;
        public static final int VIEW_7F0A07D9 = 2131363801;
        public static final int VIEW_7F0A07DA = 2131363802;
        public static final int VIEW_7F0A0833 = 2131363891;
        /**
         * Lowest index of the main cluster, 0x7C8 = 1992, value 2131363784; the next two lines
         * continue it to 0x7CA.
         */
        public static final int VIEW_7F0A07C8 = 2131363784;
        public static final int VIEW_7F0A07C9 = 2131363785;
        public static final int VIEW_7F0A07CA = 2131363786;
        public static final int VIEW_7F0A084B = 2131363915;
        public static final int VIEW_7F0A07CF = 2131363791;
        public static final int VIEW_7F0A07D0 = 2131363792;
        public static final int VIEW_7F0A0807 = 2131363847;
        public static final int VIEW_7F0A0805 = 2131363845;
        public static final int VIEW_7F0A07DB = 2131363803;
        public static final int VIEW_7F0A0809 = 2131363849;
        /**
         * The other outlier and lowest view index, 0x3C = 60, giving 2131361792 + 60 = 2131361852.
         */
        public static final int VIEW_7F0A003C = 2131361852;
        public static final int VIEW_7F0A07D1 = 2131363793;
    }

    /**
     * A single boolean entry under prefix 0x7F05.
     */
    public static final class BoolIds {
        /**
         * Index 0x00, so the value is the bare prefix 0x7F050000: 0x050000 is 327680, and
         * 2130706432 + 327680 = 2131034112.
         */
        public static final int BOOL_7F050000 = 2131034112;
    }
}
