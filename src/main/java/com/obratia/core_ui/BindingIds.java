/*
 * Gathers integer ids into one holder class made of two independent groups. The first is an
 * unbroken run of numbered constants, where each value is the number in its name, from 0 through
 * 866. The second is a set of named constants, each copied from the field of the same name in BR.
 * Nothing here computes or checks anything, so there is no state to share and no call order to
 * respect: callers just read the fields. Nothing in this class keeps the named ids out of the 0 to
 * 866 range used by the numbered ones.
 */
package com.obratia.core_ui;

/**
 * Declares only public static final int fields and no methods or constructors, so the
 * compiler-supplied public no-arg constructor is the only one. Every use goes through the class
 * name, as in BindingIds.BINDING_7.
 */
public class BindingIds {

    /**
     * Each numbered constant equals its own suffix: BINDING_0 is 0, BINDING_42 is 42 and
     * BINDING_866 is 866. That gives 867 values with no gaps and no repeats, so a table indexed by
     * these ids needs length 867, one more than the largest. Because each initializer is a
     * literal, the compiler inlines the value wherever it is used, and a changed number only
     * reaches callers after they are recompiled as well.
     */
    public static final int BINDING_0 = 0;
    public static final int BINDING_1 = 1;
    public static final int BINDING_2 = 2;
    public static final int BINDING_3 = 3;
    public static final int BINDING_4 = 4;
    public static final int BINDING_5 = 5;
    public static final int BINDING_6 = 6;
    public static final int BINDING_7 = 7;
    public static final int BINDING_8 = 8;
    public static final int BINDING_9 = 9;

    /**
     * The blank lines split the run into blocks of ten for reading only. The values carry on
     * without a break from 9 to 10, so the spacing means nothing to the compiler or to callers.
     */
    public static final int BINDING_10 = 10;
    public static final int BINDING_11 = 11;
    public static final int BINDING_12 = 12;
    public static final int BINDING_13 = 13;
    public static final int BINDING_14 = 14;
    public static final int BINDING_15 = 15;
    public static final int BINDING_16 = 16;
    public static final int BINDING_17 = 17;
    public static final int BINDING_18 = 18;
    public static final int BINDING_19 = 19;

    public static final int BINDING_20 = 20;
    public static final int BINDING_21 = 21;
    public static final int BINDING_22 = 22;
    public static final int BINDING_23 = 23;
    public static final int BINDING_24 = 24;
    public static final int BINDING_25 = 25;
    public static final int BINDING_26 = 26;
    public static final int BINDING_27 = 27;
    public static final int BINDING_28 = 28;
    public static final int BINDING_29 = 29;

    public static final int BINDING_30 = 30;
    public static final int BINDING_31 = 31;
    public static final int BINDING_32 = 32;
    public static final int BINDING_33 = 33;
    public static final int BINDING_34 = 34;
    public static final int BINDING_35 = 35;
    public static final int BINDING_36 = 36;
    public static final int BINDING_37 = 37;
    public static final int BINDING_38 = 38;
    public static final int BINDING_39 = 39;

    public static final int BINDING_40 = 40;
    public static final int BINDING_41 = 41;
    public static final int BINDING_42 = 42;
    public static final int BINDING_43 = 43;
    public static final int BINDING_44 = 44;
    public static final int BINDING_45 = 45;
    public static final int BINDING_46 = 46;
    public static final int BINDING_47 = 47;
    public static final int BINDING_48 = 48;
    public static final int BINDING_49 = 49;

    public static final int BINDING_50 = 50;
    public static final int BINDING_51 = 51;
    public static final int BINDING_52 = 52;
    public static final int BINDING_53 = 53;
    public static final int BINDING_54 = 54;
    public static final int BINDING_55 = 55;
    public static final int BINDING_56 = 56;
    public static final int BINDING_57 = 57;
    public static final int BINDING_58 = 58;
    public static final int BINDING_59 = 59;

    public static final int BINDING_60 = 60;
    public static final int BINDING_61 = 61;
    public static final int BINDING_62 = 62;
    public static final int BINDING_63 = 63;
    public static final int BINDING_64 = 64;
    public static final int BINDING_65 = 65;
    public static final int BINDING_66 = 66;
    public static final int BINDING_67 = 67;
    public static final int BINDING_68 = 68;
    public static final int BINDING_69 = 69;

    public static final int BINDING_70 = 70;
    public static final int BINDING_71 = 71;
    public static final int BINDING_72 = 72;
    public static final int BINDING_73 = 73;
    public static final int BINDING_74 = 74;
    public static final int BINDING_75 = 75;
    public static final int BINDING_76 = 76;
    public static final int BINDING_77 = 77;
    public static final int BINDING_78 = 78;
    public static final int BINDING_79 = 79;

    public static final int BINDING_80 = 80;
    public static final int BINDING_81 = 81;
    public static final int BINDING_82 = 82;
    public static final int BINDING_83 = 83;
    public static final int BINDING_84 = 84;
    public static final int BINDING_85 = 85;
    public static final int BINDING_86 = 86;
    public static final int BINDING_87 = 87;
    public static final int BINDING_88 = 88;
    public static final int BINDING_89 = 89;

    public static final int BINDING_90 = 90;
    public static final int BINDING_91 = 91;
    public static final int BINDING_92 = 92;
    public static final int BINDING_93 = 93;
    public static final int BINDING_94 = 94;
    public static final int BINDING_95 = 95;
    public static final int BINDING_96 = 96;
    public static final int BINDING_97 = 97;
    public static final int BINDING_98 = 98;
    public static final int BINDING_99 = 99;

    /**
     * From here on the values need three decimal digits but are still plain int literals.
     * BINDING_100 is 100 and shares only a name prefix with BINDING_10; the two values are
     * unrelated.
     */
    public static final int BINDING_100 = 100;
    public static final int BINDING_101 = 101;
    public static final int BINDING_102 = 102;
    public static final int BINDING_103 = 103;
    public static final int BINDING_104 = 104;
    public static final int BINDING_105 = 105;
    public static final int BINDING_106 = 106;
    public static final int BINDING_107 = 107;
    public static final int BINDING_108 = 108;
    public static final int BINDING_109 = 109;

    public static final int BINDING_110 = 110;
    public static final int BINDING_111 = 111;
    public static final int BINDING_112 = 112;
    public static final int BINDING_113 = 113;
    public static final int BINDING_114 = 114;
    public static final int BINDING_115 = 115;
    public static final int BINDING_116 = 116;
    public static final int BINDING_117 = 117;
    public static final int BINDING_118 = 118;
    public static final int BINDING_119 = 119;

    public static final int BINDING_120 = 120;
    public static final int BINDING_121 = 121;
    public static final int BINDING_122 = 122;
    public static final int BINDING_123 = 123;
    public static final int BINDING_124 = 124;
    public static final int BINDING_125 = 125;
    public static final int BINDING_126 = 126;
    public static final int BINDING_127 = 127;
    /**
     * BINDING_127 is the largest value that fits in a signed byte. From BINDING_128 on, casting an
     * id to byte changes it: (byte) 128 gives -128 and (byte) 200 gives -56, so these ids must
     * stay in int or a wider type.
     */
    public static final int BINDING_128 = 128;
    public static final int BINDING_129 = 129;

    public static final int BINDING_130 = 130;
    public static final int BINDING_131 = 131;
    public static final int BINDING_132 = 132;
    public static final int BINDING_133 = 133;
    public static final int BINDING_134 = 134;
    public static final int BINDING_135 = 135;
    public static final int BINDING_136 = 136;
    public static final int BINDING_137 = 137;
    public static final int BINDING_138 = 138;
    public static final int BINDING_139 = 139;

    public static final int BINDING_140 = 140;
    public static final int BINDING_141 = 141;
    public static final int BINDING_142 = 142;
    public static final int BINDING_143 = 143;
    public static final int BINDING_144 = 144;
    public static final int BINDING_145 = 145;
    public static final int BINDING_146 = 146;
    public static final int BINDING_147 = 147;
    public static final int BINDING_148 = 148;
    public static final int BINDING_149 = 149;

    public static final int BINDING_150 = 150;
    public static final int BINDING_151 = 151;
    public static final int BINDING_152 = 152;
    public static final int BINDING_153 = 153;
    public static final int BINDING_154 = 154;
    public static final int BINDING_155 = 155;
    public static final int BINDING_156 = 156;
    public static final int BINDING_157 = 157;
    public static final int BINDING_158 = 158;
    public static final int BINDING_159 = 159;

    public static final int BINDING_160 = 160;
    public static final int BINDING_161 = 161;
    public static final int BINDING_162 = 162;
    public static final int BINDING_163 = 163;
    public static final int BINDING_164 = 164;
    public static final int BINDING_165 = 165;
    public static final int BINDING_166 = 166;
    public static final int BINDING_167 = 167;
    public static final int BINDING_168 = 168;
    public static final int BINDING_169 = 169;

    public static final int BINDING_170 = 170;
    public static final int BINDING_171 = 171;
    public static final int BINDING_172 = 172;
    public static final int BINDING_173 = 173;
    public static final int BINDING_174 = 174;
    public static final int BINDING_175 = 175;
    public static final int BINDING_176 = 176;
    public static final int BINDING_177 = 177;
    public static final int BINDING_178 = 178;
    public static final int BINDING_179 = 179;

    public static final int BINDING_180 = 180;
    public static final int BINDING_181 = 181;
    public static final int BINDING_182 = 182;
    public static final int BINDING_183 = 183;
    public static final int BINDING_184 = 184;
    public static final int BINDING_185 = 185;
    public static final int BINDING_186 = 186;
    public static final int BINDING_187 = 187;
    public static final int BINDING_188 = 188;
    public static final int BINDING_189 = 189;

    public static final int BINDING_190 = 190;
    public static final int BINDING_191 = 191;
    public static final int BINDING_192 = 192;
    public static final int BINDING_193 = 193;
    public static final int BINDING_194 = 194;
    public static final int BINDING_195 = 195;
    public static final int BINDING_196 = 196;
    public static final int BINDING_197 = 197;
    public static final int BINDING_198 = 198;
    public static final int BINDING_199 = 199;

    public static final int BINDING_200 = 200;
    public static final int BINDING_201 = 201;
    public static final int BINDING_202 = 202;
    public static final int BINDING_203 = 203;
    public static final int BINDING_204 = 204;
    public static final int BINDING_205 = 205;
    public static final int BINDING_206 = 206;
    public static final int BINDING_207 = 207;
    public static final int BINDING_208 = 208;
    public static final int BINDING_209 = 209;

    public static final int BINDING_210 = 210;
    public static final int BINDING_211 = 211;
    public static final int BINDING_212 = 212;
    public static final int BINDING_213 = 213;
    public static final int BINDING_214 = 214;
    public static final int BINDING_215 = 215;
    public static final int BINDING_216 = 216;
    public static final int BINDING_217 = 217;
    public static final int BINDING_218 = 218;
    public static final int BINDING_219 = 219;

    public static final int BINDING_220 = 220;
    public static final int BINDING_221 = 221;
    public static final int BINDING_222 = 222;
    public static final int BINDING_223 = 223;
    public static final int BINDING_224 = 224;
    public static final int BINDING_225 = 225;
    public static final int BINDING_226 = 226;
    public static final int BINDING_227 = 227;
    public static final int BINDING_228 = 228;
    public static final int BINDING_229 = 229;

    public static final int BINDING_230 = 230;
    public static final int BINDING_231 = 231;
    public static final int BINDING_232 = 232;
    public static final int BINDING_233 = 233;
    public static final int BINDING_234 = 234;
    public static final int BINDING_235 = 235;
    public static final int BINDING_236 = 236;
    public static final int BINDING_237 = 237;
    public static final int BINDING_238 = 238;
    public static final int BINDING_239 = 239;

    public static final int BINDING_240 = 240;
    public static final int BINDING_241 = 241;
    public static final int BINDING_242 = 242;
    public static final int BINDING_243 = 243;
    public static final int BINDING_244 = 244;
    public static final int BINDING_245 = 245;
    public static final int BINDING_246 = 246;
    public static final int BINDING_247 = 247;
    public static final int BINDING_248 = 248;
    public static final int BINDING_249 = 249;

    public static final int BINDING_250 = 250;
    public static final int BINDING_251 = 251;
    public static final int BINDING_252 = 252;
    public static final int BINDING_253 = 253;
    public static final int BINDING_254 = 254;
    public static final int BINDING_255 = 255;
    /**
     * BINDING_256 is the first value that needs nine bits. Masking an id with 0xFF would turn 256
     * back into 0 and 300 into 44, so any 8-bit store would merge distinct ids.
     */
    public static final int BINDING_256 = 256;
    public static final int BINDING_257 = 257;
    public static final int BINDING_258 = 258;
    public static final int BINDING_259 = 259;

    public static final int BINDING_260 = 260;
    public static final int BINDING_261 = 261;
    public static final int BINDING_262 = 262;
    public static final int BINDING_263 = 263;
    public static final int BINDING_264 = 264;
    public static final int BINDING_265 = 265;
    public static final int BINDING_266 = 266;
    public static final int BINDING_267 = 267;
    public static final int BINDING_268 = 268;
    public static final int BINDING_269 = 269;

    public static final int BINDING_270 = 270;
    public static final int BINDING_271 = 271;
    public static final int BINDING_272 = 272;
    public static final int BINDING_273 = 273;
    public static final int BINDING_274 = 274;
    public static final int BINDING_275 = 275;
    public static final int BINDING_276 = 276;
    public static final int BINDING_277 = 277;
    public static final int BINDING_278 = 278;
    public static final int BINDING_279 = 279;

    public static final int BINDING_280 = 280;
    public static final int BINDING_281 = 281;
    public static final int BINDING_282 = 282;
    public static final int BINDING_283 = 283;
    public static final int BINDING_284 = 284;
    public static final int BINDING_285 = 285;
    public static final int BINDING_286 = 286;
    public static final int BINDING_287 = 287;
    public static final int BINDING_288 = 288;
    public static final int BINDING_289 = 289;

    public static final int BINDING_290 = 290;
    public static final int BINDING_291 = 291;
    public static final int BINDING_292 = 292;
    public static final int BINDING_293 = 293;
    public static final int BINDING_294 = 294;
    public static final int BINDING_295 = 295;
    public static final int BINDING_296 = 296;
    public static final int BINDING_297 = 297;
    public static final int BINDING_298 = 298;
    public static final int BINDING_299 = 299;

    public static final int BINDING_300 = 300;
    public static final int BINDING_301 = 301;
    public static final int BINDING_302 = 302;
    public static final int BINDING_303 = 303;
    public static final int BINDING_304 = 304;
    public static final int BINDING_305 = 305;
    public static final int BINDING_306 = 306;
    public static final int BINDING_307 = 307;
    public static final int BINDING_308 = 308;
    public static final int BINDING_309 = 309;

    public static final int BINDING_310 = 310;
    public static final int BINDING_311 = 311;
    public static final int BINDING_312 = 312;
    public static final int BINDING_313 = 313;
    public static final int BINDING_314 = 314;
    public static final int BINDING_315 = 315;
    public static final int BINDING_316 = 316;
    public static final int BINDING_317 = 317;
    public static final int BINDING_318 = 318;
    public static final int BINDING_319 = 319;

    public static final int BINDING_320 = 320;
    public static final int BINDING_321 = 321;
    public static final int BINDING_322 = 322;
    public static final int BINDING_323 = 323;
    public static final int BINDING_324 = 324;
    public static final int BINDING_325 = 325;
    public static final int BINDING_326 = 326;
    public static final int BINDING_327 = 327;
    public static final int BINDING_328 = 328;
    public static final int BINDING_329 = 329;

    public static final int BINDING_330 = 330;
    public static final int BINDING_331 = 331;
    public static final int BINDING_332 = 332;
    public static final int BINDING_333 = 333;
    public static final int BINDING_334 = 334;
    public static final int BINDING_335 = 335;
    public static final int BINDING_336 = 336;
    public static final int BINDING_337 = 337;
    public static final int BINDING_338 = 338;
    public static final int BINDING_339 = 339;

    public static final int BINDING_340 = 340;
    public static final int BINDING_341 = 341;
    public static final int BINDING_342 = 342;
    public static final int BINDING_343 = 343;
    public static final int BINDING_344 = 344;
    public static final int BINDING_345 = 345;
    public static final int BINDING_346 = 346;
    public static final int BINDING_347 = 347;
    public static final int BINDING_348 = 348;
    public static final int BINDING_349 = 349;

    public static final int BINDING_350 = 350;
    public static final int BINDING_351 = 351;
    public static final int BINDING_352 = 352;
    public static final int BINDING_353 = 353;
    public static final int BINDING_354 = 354;
    public static final int BINDING_355 = 355;
    public static final int BINDING_356 = 356;
    public static final int BINDING_357 = 357;
    public static final int BINDING_358 = 358;
    public static final int BINDING_359 = 359;

    public static final int BINDING_360 = 360;
    public static final int BINDING_361 = 361;
    public static final int BINDING_362 = 362;
    public static final int BINDING_363 = 363;
    public static final int BINDING_364 = 364;
    public static final int BINDING_365 = 365;
    public static final int BINDING_366 = 366;
    public static final int BINDING_367 = 367;
    public static final int BINDING_368 = 368;
    public static final int BINDING_369 = 369;

    public static final int BINDING_370 = 370;
    public static final int BINDING_371 = 371;
    public static final int BINDING_372 = 372;
    public static final int BINDING_373 = 373;
    public static final int BINDING_374 = 374;
    public static final int BINDING_375 = 375;
    public static final int BINDING_376 = 376;
    public static final int BINDING_377 = 377;
    public static final int BINDING_378 = 378;
    public static final int BINDING_379 = 379;

    public static final int BINDING_380 = 380;
    public static final int BINDING_381 = 381;
    public static final int BINDING_382 = 382;
    public static final int BINDING_383 = 383;
    public static final int BINDING_384 = 384;
    public static final int BINDING_385 = 385;
    public static final int BINDING_386 = 386;
    public static final int BINDING_387 = 387;
    public static final int BINDING_388 = 388;
    public static final int BINDING_389 = 389;

    public static final int BINDING_390 = 390;
    public static final int BINDING_391 = 391;
    public static final int BINDING_392 = 392;
    public static final int BINDING_393 = 393;
    public static final int BINDING_394 = 394;
    public static final int BINDING_395 = 395;
    public static final int BINDING_396 = 396;
    public static final int BINDING_397 = 397;
    public static final int BINDING_398 = 398;
    public static final int BINDING_399 = 399;

    public static final int BINDING_400 = 400;
    public static final int BINDING_401 = 401;
    public static final int BINDING_402 = 402;
    public static final int BINDING_403 = 403;
    public static final int BINDING_404 = 404;
    public static final int BINDING_405 = 405;
    public static final int BINDING_406 = 406;
    public static final int BINDING_407 = 407;
    public static final int BINDING_408 = 408;
    public static final int BINDING_409 = 409;

    public static final int BINDING_410 = 410;
    public static final int BINDING_411 = 411;
    public static final int BINDING_412 = 412;
    public static final int BINDING_413 = 413;
    public static final int BINDING_414 = 414;
    public static final int BINDING_415 = 415;
    public static final int BINDING_416 = 416;
    public static final int BINDING_417 = 417;
    public static final int BINDING_418 = 418;
    public static final int BINDING_419 = 419;

    public static final int BINDING_420 = 420;
    public static final int BINDING_421 = 421;
    public static final int BINDING_422 = 422;
    public static final int BINDING_423 = 423;
    public static final int BINDING_424 = 424;
    public static final int BINDING_425 = 425;
    public static final int BINDING_426 = 426;
    public static final int BINDING_427 = 427;
    public static final int BINDING_428 = 428;
    public static final int BINDING_429 = 429;

    public static final int BINDING_430 = 430;
    public static final int BINDING_431 = 431;
    public static final int BINDING_432 = 432;
    public static final int BINDING_433 = 433;
    public static final int BINDING_434 = 434;
    public static final int BINDING_435 = 435;
    public static final int BINDING_436 = 436;
    public static final int BINDING_437 = 437;
    public static final int BINDING_438 = 438;
    public static final int BINDING_439 = 439;

    public static final int BINDING_440 = 440;
    public static final int BINDING_441 = 441;
    public static final int BINDING_442 = 442;
    public static final int BINDING_443 = 443;
    public static final int BINDING_444 = 444;
    public static final int BINDING_445 = 445;
    public static final int BINDING_446 = 446;
    public static final int BINDING_447 = 447;
    public static final int BINDING_448 = 448;
    public static final int BINDING_449 = 449;

    public static final int BINDING_450 = 450;
    public static final int BINDING_451 = 451;
    public static final int BINDING_452 = 452;
    public static final int BINDING_453 = 453;
    public static final int BINDING_454 = 454;
    public static final int BINDING_455 = 455;
    public static final int BINDING_456 = 456;
    public static final int BINDING_457 = 457;
    public static final int BINDING_458 = 458;
    public static final int BINDING_459 = 459;

    public static final int BINDING_460 = 460;
    public static final int BINDING_461 = 461;
    public static final int BINDING_462 = 462;
    public static final int BINDING_463 = 463;
    public static final int BINDING_464 = 464;
    public static final int BINDING_465 = 465;
    public static final int BINDING_466 = 466;
    public static final int BINDING_467 = 467;
    public static final int BINDING_468 = 468;
    public static final int BINDING_469 = 469;

    public static final int BINDING_470 = 470;
    public static final int BINDING_471 = 471;
    public static final int BINDING_472 = 472;
    public static final int BINDING_473 = 473;
    public static final int BINDING_474 = 474;
    public static final int BINDING_475 = 475;
    public static final int BINDING_476 = 476;
    public static final int BINDING_477 = 477;
    public static final int BINDING_478 = 478;
    public static final int BINDING_479 = 479;

    public static final int BINDING_480 = 480;
    public static final int BINDING_481 = 481;
    public static final int BINDING_482 = 482;
    public static final int BINDING_483 = 483;
    public static final int BINDING_484 = 484;
    public static final int BINDING_485 = 485;
    public static final int BINDING_486 = 486;
    public static final int BINDING_487 = 487;
    public static final int BINDING_488 = 488;
    public static final int BINDING_489 = 489;

    public static final int BINDING_490 = 490;
    public static final int BINDING_491 = 491;
    public static final int BINDING_492 = 492;
    public static final int BINDING_493 = 493;
    public static final int BINDING_494 = 494;
    public static final int BINDING_495 = 495;
    public static final int BINDING_496 = 496;
    public static final int BINDING_497 = 497;
    public static final int BINDING_498 = 498;
    public static final int BINDING_499 = 499;

    public static final int BINDING_500 = 500;
    public static final int BINDING_501 = 501;
    public static final int BINDING_502 = 502;
    public static final int BINDING_503 = 503;
    public static final int BINDING_504 = 504;
    public static final int BINDING_505 = 505;
    public static final int BINDING_506 = 506;
    public static final int BINDING_507 = 507;
    public static final int BINDING_508 = 508;
    public static final int BINDING_509 = 509;

    public static final int BINDING_510 = 510;
    public static final int BINDING_511 = 511;
    /**
     * BINDING_512 is 2 to the 9th. Every value from here up to 866 needs ten bits, and 866 still
     * fits in 0 to 1023, so a bit-packed store of these ids needs at least ten bits per entry.
     */
    public static final int BINDING_512 = 512;
    public static final int BINDING_513 = 513;
    public static final int BINDING_514 = 514;
    public static final int BINDING_515 = 515;
    public static final int BINDING_516 = 516;
    public static final int BINDING_517 = 517;
    public static final int BINDING_518 = 518;
    public static final int BINDING_519 = 519;

    public static final int BINDING_520 = 520;
    public static final int BINDING_521 = 521;
    public static final int BINDING_522 = 522;
    public static final int BINDING_523 = 523;
    public static final int BINDING_524 = 524;
    public static final int BINDING_525 = 525;
    public static final int BINDING_526 = 526;
    public static final int BINDING_527 = 527;
    public static final int BINDING_528 = 528;
    public static final int BINDING_529 = 529;

    public static final int BINDING_530 = 530;
    public static final int BINDING_531 = 531;
    public static final int BINDING_532 = 532;
    public static final int BINDING_533 = 533;
    public static final int BINDING_534 = 534;
    public static final int BINDING_535 = 535;
    public static final int BINDING_536 = 536;
    public static final int BINDING_537 = 537;
    public static final int BINDING_538 = 538;
    public static final int BINDING_539 = 539;

    public static final int BINDING_540 = 540;
    public static final int BINDING_541 = 541;
    public static final int BINDING_542 = 542;
    public static final int BINDING_543 = 543;
    public static final int BINDING_544 = 544;
    public static final int BINDING_545 = 545;
    public static final int BINDING_546 = 546;
    public static final int BINDING_547 = 547;
    public static final int BINDING_548 = 548;
    public static final int BINDING_549 = 549;

    public static final int BINDING_550 = 550;
    public static final int BINDING_551 = 551;
    public static final int BINDING_552 = 552;
    public static final int BINDING_553 = 553;
    public static final int BINDING_554 = 554;
    public static final int BINDING_555 = 555;
    public static final int BINDING_556 = 556;
    public static final int BINDING_557 = 557;
    public static final int BINDING_558 = 558;
    public static final int BINDING_559 = 559;

    public static final int BINDING_560 = 560;
    public static final int BINDING_561 = 561;
    public static final int BINDING_562 = 562;
    public static final int BINDING_563 = 563;
    public static final int BINDING_564 = 564;
    public static final int BINDING_565 = 565;
    public static final int BINDING_566 = 566;
    public static final int BINDING_567 = 567;
    public static final int BINDING_568 = 568;
    public static final int BINDING_569 = 569;

    public static final int BINDING_570 = 570;
    public static final int BINDING_571 = 571;
    public static final int BINDING_572 = 572;
    public static final int BINDING_573 = 573;
    public static final int BINDING_574 = 574;
    public static final int BINDING_575 = 575;
    public static final int BINDING_576 = 576;
    public static final int BINDING_577 = 577;
    public static final int BINDING_578 = 578;
    public static final int BINDING_579 = 579;

    public static final int BINDING_580 = 580;
    public static final int BINDING_581 = 581;
    public static final int BINDING_582 = 582;
    public static final int BINDING_583 = 583;
    public static final int BINDING_584 = 584;
    public static final int BINDING_585 = 585;
    public static final int BINDING_586 = 586;
    public static final int BINDING_587 = 587;
    public static final int BINDING_588 = 588;
    public static final int BINDING_589 = 589;

    public static final int BINDING_590 = 590;
    public static final int BINDING_591 = 591;
    public static final int BINDING_592 = 592;
    public static final int BINDING_593 = 593;
    public static final int BINDING_594 = 594;
    public static final int BINDING_595 = 595;
    public static final int BINDING_596 = 596;
    public static final int BINDING_597 = 597;
    public static final int BINDING_598 = 598;
    public static final int BINDING_599 = 599;

    public static final int BINDING_600 = 600;
    public static final int BINDING_601 = 601;
    public static final int BINDING_602 = 602;
    public static final int BINDING_603 = 603;
    public static final int BINDING_604 = 604;
    public static final int BINDING_605 = 605;
    public static final int BINDING_606 = 606;
    public static final int BINDING_607 = 607;
    public static final int BINDING_608 = 608;
    public static final int BINDING_609 = 609;

    public static final int BINDING_610 = 610;
    public static final int BINDING_611 = 611;
    public static final int BINDING_612 = 612;
    public static final int BINDING_613 = 613;
    public static final int BINDING_614 = 614;
    public static final int BINDING_615 = 615;
    public static final int BINDING_616 = 616;
    public static final int BINDING_617 = 617;
    public static final int BINDING_618 = 618;
    public static final int BINDING_619 = 619;

    public static final int BINDING_620 = 620;
    public static final int BINDING_621 = 621;
    public static final int BINDING_622 = 622;
    public static final int BINDING_623 = 623;
    public static final int BINDING_624 = 624;
    public static final int BINDING_625 = 625;
    public static final int BINDING_626 = 626;
    public static final int BINDING_627 = 627;
    public static final int BINDING_628 = 628;
    public static final int BINDING_629 = 629;

    public static final int BINDING_630 = 630;
    public static final int BINDING_631 = 631;
    public static final int BINDING_632 = 632;
    public static final int BINDING_633 = 633;
    public static final int BINDING_634 = 634;
    public static final int BINDING_635 = 635;
    public static final int BINDING_636 = 636;
    public static final int BINDING_637 = 637;
    public static final int BINDING_638 = 638;
    public static final int BINDING_639 = 639;

    public static final int BINDING_640 = 640;
    public static final int BINDING_641 = 641;
    public static final int BINDING_642 = 642;
    public static final int BINDING_643 = 643;
    public static final int BINDING_644 = 644;
    public static final int BINDING_645 = 645;
    public static final int BINDING_646 = 646;
    public static final int BINDING_647 = 647;
    public static final int BINDING_648 = 648;
    public static final int BINDING_649 = 649;

    public static final int BINDING_650 = 650;
    public static final int BINDING_651 = 651;
    public static final int BINDING_652 = 652;
    public static final int BINDING_653 = 653;
    public static final int BINDING_654 = 654;
    public static final int BINDING_655 = 655;
    public static final int BINDING_656 = 656;
    public static final int BINDING_657 = 657;
    public static final int BINDING_658 = 658;
    public static final int BINDING_659 = 659;

    public static final int BINDING_660 = 660;
    public static final int BINDING_661 = 661;
    public static final int BINDING_662 = 662;
    public static final int BINDING_663 = 663;
    public static final int BINDING_664 = 664;
    public static final int BINDING_665 = 665;
    public static final int BINDING_666 = 666;
    public static final int BINDING_667 = 667;
    public static final int BINDING_668 = 668;
    public static final int BINDING_669 = 669;

    public static final int BINDING_670 = 670;
    public static final int BINDING_671 = 671;
    public static final int BINDING_672 = 672;
    public static final int BINDING_673 = 673;
    public static final int BINDING_674 = 674;
    public static final int BINDING_675 = 675;
    public static final int BINDING_676 = 676;
    public static final int BINDING_677 = 677;
    public static final int BINDING_678 = 678;
    public static final int BINDING_679 = 679;

    public static final int BINDING_680 = 680;
    public static final int BINDING_681 = 681;
    public static final int BINDING_682 = 682;
    public static final int BINDING_683 = 683;
    public static final int BINDING_684 = 684;
    public static final int BINDING_685 = 685;
    public static final int BINDING_686 = 686;
    public static final int BINDING_687 = 687;
    public static final int BINDING_688 = 688;
    public static final int BINDING_689 = 689;

    public static final int BINDING_690 = 690;
    public static final int BINDING_691 = 691;
    public static final int BINDING_692 = 692;
    public static final int BINDING_693 = 693;
    public static final int BINDING_694 = 694;
    public static final int BINDING_695 = 695;
    public static final int BINDING_696 = 696;
    public static final int BINDING_697 = 697;
    public static final int BINDING_698 = 698;
    public static final int BINDING_699 = 699;

    public static final int BINDING_700 = 700;
    public static final int BINDING_701 = 701;
    public static final int BINDING_702 = 702;
    public static final int BINDING_703 = 703;
    public static final int BINDING_704 = 704;
    public static final int BINDING_705 = 705;
    public static final int BINDING_706 = 706;
    public static final int BINDING_707 = 707;
    public static final int BINDING_708 = 708;
    public static final int BINDING_709 = 709;

    public static final int BINDING_710 = 710;
    public static final int BINDING_711 = 711;
    public static final int BINDING_712 = 712;
    public static final int BINDING_713 = 713;
    public static final int BINDING_714 = 714;
    public static final int BINDING_715 = 715;
    public static final int BINDING_716 = 716;
    public static final int BINDING_717 = 717;
    public static final int BINDING_718 = 718;
    public static final int BINDING_719 = 719;

    public static final int BINDING_720 = 720;
    public static final int BINDING_721 = 721;
    public static final int BINDING_722 = 722;
    public static final int BINDING_723 = 723;
    public static final int BINDING_724 = 724;
    public static final int BINDING_725 = 725;
    public static final int BINDING_726 = 726;
    public static final int BINDING_727 = 727;
    public static final int BINDING_728 = 728;
    public static final int BINDING_729 = 729;

    public static final int BINDING_730 = 730;
    public static final int BINDING_731 = 731;
    public static final int BINDING_732 = 732;
    public static final int BINDING_733 = 733;
    public static final int BINDING_734 = 734;
    public static final int BINDING_735 = 735;
    public static final int BINDING_736 = 736;
    public static final int BINDING_737 = 737;
    public static final int BINDING_738 = 738;
    public static final int BINDING_739 = 739;

    public static final int BINDING_740 = 740;
    public static final int BINDING_741 = 741;
    public static final int BINDING_742 = 742;
    public static final int BINDING_743 = 743;
    public static final int BINDING_744 = 744;
    public static final int BINDING_745 = 745;
    public static final int BINDING_746 = 746;
    public static final int BINDING_747 = 747;
    public static final int BINDING_748 = 748;
    public static final int BINDING_749 = 749;

    public static final int BINDING_750 = 750;
    public static final int BINDING_751 = 751;
    public static final int BINDING_752 = 752;
    public static final int BINDING_753 = 753;
    public static final int BINDING_754 = 754;
    public static final int BINDING_755 = 755;
    public static final int BINDING_756 = 756;
    public static final int BINDING_757 = 757;
    public static final int BINDING_758 = 758;
    public static final int BINDING_759 = 759;

    public static final int BINDING_760 = 760;
    public static final int BINDING_761 = 761;
    public static final int BINDING_762 = 762;
    public static final int BINDING_763 = 763;
    public static final int BINDING_764 = 764;
    public static final int BINDING_765 = 765;
    public static final int BINDING_766 = 766;
    public static final int BINDING_767 = 767;
    public static final int BINDING_768 = 768;
    public static final int BINDING_769 = 769;

    public static final int BINDING_770 = 770;
    public static final int BINDING_771 = 771;
    public static final int BINDING_772 = 772;
    public static final int BINDING_773 = 773;
    public static final int BINDING_774 = 774;
    public static final int BINDING_775 = 775;
    public static final int BINDING_776 = 776;
    public static final int BINDING_777 = 777;
    public static final int BINDING_778 = 778;
    public static final int BINDING_779 = 779;

    public static final int BINDING_780 = 780;
    public static final int BINDING_781 = 781;
    public static final int BINDING_782 = 782;
    public static final int BINDING_783 = 783;
    public static final int BINDING_784 = 784;
    public static final int BINDING_785 = 785;
    public static final int BINDING_786 = 786;
    public static final int BINDING_787 = 787;
    public static final int BINDING_788 = 788;
    public static final int BINDING_789 = 789;

    public static final int BINDING_790 = 790;
    public static final int BINDING_791 = 791;
    public static final int BINDING_792 = 792;
    public static final int BINDING_793 = 793;
    public static final int BINDING_794 = 794;
    public static final int BINDING_795 = 795;
    public static final int BINDING_796 = 796;
    public static final int BINDING_797 = 797;
    public static final int BINDING_798 = 798;
    public static final int BINDING_799 = 799;

    public static final int BINDING_800 = 800;
    public static final int BINDING_801 = 801;
    public static final int BINDING_802 = 802;
    public static final int BINDING_803 = 803;
    public static final int BINDING_804 = 804;
    public static final int BINDING_805 = 805;
    public static final int BINDING_806 = 806;
    public static final int BINDING_807 = 807;
    public static final int BINDING_808 = 808;
    public static final int BINDING_809 = 809;

    public static final int BINDING_810 = 810;
    public static final int BINDING_811 = 811;
    public static final int BINDING_812 = 812;
    public static final int BINDING_813 = 813;
    public static final int BINDING_814 = 814;
    public static final int BINDING_815 = 815;
    public static final int BINDING_816 = 816;
    public static final int BINDING_817 = 817;
    public static final int BINDING_818 = 818;
    public static final int BINDING_819 = 819;

    public static final int BINDING_820 = 820;
    public static final int BINDING_821 = 821;
    public static final int BINDING_822 = 822;
    public static final int BINDING_823 = 823;
    public static final int BINDING_824 = 824;
    public static final int BINDING_825 = 825;
    public static final int BINDING_826 = 826;
    public static final int BINDING_827 = 827;
    public static final int BINDING_828 = 828;
    public static final int BINDING_829 = 829;

    public static final int BINDING_830 = 830;
    public static final int BINDING_831 = 831;
    public static final int BINDING_832 = 832;
    public static final int BINDING_833 = 833;
    public static final int BINDING_834 = 834;
    public static final int BINDING_835 = 835;
    public static final int BINDING_836 = 836;
    public static final int BINDING_837 = 837;
    public static final int BINDING_838 = 838;
    public static final int BINDING_839 = 839;

    public static final int BINDING_840 = 840;
    public static final int BINDING_841 = 841;
    public static final int BINDING_842 = 842;
    public static final int BINDING_843 = 843;
    public static final int BINDING_844 = 844;
    public static final int BINDING_845 = 845;
    public static final int BINDING_846 = 846;
    public static final int BINDING_847 = 847;
    public static final int BINDING_848 = 848;
    public static final int BINDING_849 = 849;

    public static final int BINDING_850 = 850;
    public static final int BINDING_851 = 851;
    public static final int BINDING_852 = 852;
    public static final int BINDING_853 = 853;
    public static final int BINDING_854 = 854;
    public static final int BINDING_855 = 855;
    public static final int BINDING_856 = 856;
    public static final int BINDING_857 = 857;
    public static final int BINDING_858 = 858;
    public static final int BINDING_859 = 859;

    public static final int BINDING_860 = 860;
    public static final int BINDING_861 = 861;
    public static final int BINDING_862 = 862;
    public static final int BINDING_863 = 863;
    public static final int BINDING_864 = 864;
    public static final int BINDING_865 = 865;
    /**
     * BINDING_866 closes the numbered run. An id added after it has to be 867 to keep the rule
     * that each value equals its suffix and the run has no gaps; otherwise the length-867 sizing
     * above no longer holds.
     */
    public static final int BINDING_866 = 866;

    // Property ids by name: BR's values.
    public static final int ACTION_ROUTER = com.obratia.core_ui.BR.ACTION_ROUTER;
    /**
     * ALL, all and _all are three separate fields of BR: Java names are case-sensitive and the
     * leading underscore makes a distinct identifier. Each alias here copies only the field whose
     * name it shares, so picking the wrong spelling reads a different BR field.
     */
    public static final int ALL = com.obratia.core_ui.BR.ALL;
    /**
     * If a BR field is not a compile-time constant, the alias that copies it is assigned when
     * BindingIds is initialized, and that step first initializes BR. If it is a constant, the
     * value is inlined here and in callers, and changing it in BR only shows up after recompiling.
     * BASE_VIEW_MODEL and baseViewModel further down each copy their own BR field.
     */
    public static final int BASE_VIEW_MODEL = com.obratia.core_ui.BR.BASE_VIEW_MODEL;
    /**
     * Bf is copied unchanged from the BR field of that name. Like every alias in this block it
     * adds no value of its own, so its value is whatever BR's field holds.
     */
    public static final int Bf = com.obratia.core_ui.BR.Bf;
    /**
     * FRAME_HEIGHT and frameHeight are separate aliases, each reading its own BR field. Code that
     * needs one must name it exactly, because the compiler will accept either spelling.
     */
    public static final int FRAME_HEIGHT = com.obratia.core_ui.BR.FRAME_HEIGHT;
    /**
     * HIGHLIGHTED pairs with highlighted in the same way as the other all-caps and camel-case
     * pairs: two fields here, two source fields in BR, and no link between them in this class.
     */
    public static final int HIGHLIGHTED = com.obratia.core_ui.BR.HIGHLIGHTED;
    /**
     * ITEMS and ITEM_INDEX each have a camel-case twin, items and itemIndex, declared near the end
     * of the class. All four read distinct BR fields.
     */
    public static final int ITEMS = com.obratia.core_ui.BR.ITEMS;
    public static final int ITEM_INDEX = com.obratia.core_ui.BR.ITEM_INDEX;
    /**
     * MENU_VIEW_MODEL and SIDE_MENU_VIEW_MODEL are distinct ids, and each also has a camel-case
     * twin, menuViewModel and sideMenuViewModel, that copies a different BR field.
     */
    public static final int MENU_VIEW_MODEL = com.obratia.core_ui.BR.MENU_VIEW_MODEL;
    /**
     * SETTING_ENABLED has the camel-case twin settingEnabled. That twin is in turn separate from
     * settingsMenuEnabled, whose name differs by more than one letter.
     */
    public static final int SETTING_ENABLED = com.obratia.core_ui.BR.SETTING_ENABLED;
    public static final int SIDE_MENU_VIEW_MODEL = com.obratia.core_ui.BR.SIDE_MENU_VIEW_MODEL;
    /**
     * VIEW_MODEL, viewModel and viewModelId are three aliases over three BR fields. Only the exact
     * name picks the value.
     */
    public static final int VIEW_MODEL = com.obratia.core_ui.BR.VIEW_MODEL;
    public static final int _all = com.obratia.core_ui.BR._all;
    /**
     * From accentColor on, each name matches a camel-case or lowercase field of BR one for one.
     * The right-hand side is fully qualified, which pins each reference to the BR class in this
     * same package without any import.
     */
    public static final int accentColor = com.obratia.core_ui.BR.accentColor;
    public static final int actionEnabled = com.obratia.core_ui.BR.actionEnabled;
    public static final int actionText = com.obratia.core_ui.BR.actionText;
    public static final int added = com.obratia.core_ui.BR.added;
    public static final int all = com.obratia.core_ui.BR.all;
    public static final int alternateStyle = com.obratia.core_ui.BR.alternateStyle;
    /**
     * Only the suffixed forms backgroundColor2 and backgroundColor3 appear here, with no
     * unsuffixed backgroundColor. Code that needs such a field has to read BR directly.
     */
    public static final int backgroundColor2 = com.obratia.core_ui.BR.backgroundColor2;
    public static final int backgroundColor3 = com.obratia.core_ui.BR.backgroundColor3;
    public static final int badgeShown = com.obratia.core_ui.BR.badgeShown;
    public static final int cancelText = com.obratia.core_ui.BR.cancelText;
    public static final int captionText = com.obratia.core_ui.BR.captionText;
    public static final int colorId = com.obratia.core_ui.BR.colorId;
    public static final int defaultStyle = com.obratia.core_ui.BR.defaultStyle;
    public static final int description = com.obratia.core_ui.BR.description;
    /**
     * dislike, like and watchlist each get three aliases, FilledIcon, OutlineIcon and Text, and
     * all nine copy separate BR fields.
     */
    public static final int dislikeFilledIcon = com.obratia.core_ui.BR.dislikeFilledIcon;
    public static final int dislikeOutlineIcon = com.obratia.core_ui.BR.dislikeOutlineIcon;
    public static final int dislikeText = com.obratia.core_ui.BR.dislikeText;
    public static final int dismissed = com.obratia.core_ui.BR.dismissed;
    public static final int downloadState = com.obratia.core_ui.BR.downloadState;
    /**
     * enabled is the bare form. actionEnabled, homeEnabled, myLibraryEnabled,
     * screenManagerEnabled, settingEnabled, settingsMenuEnabled, shortClipsEnabled and textEnabled
     * are each a separate alias with its own BR source.
     */
    public static final int enabled = com.obratia.core_ui.BR.enabled;
    public static final int expanded = com.obratia.core_ui.BR.expanded;
    /**
     * The ordinal container flags run only from thirdContainerVisible through
     * seventhContainerVisible. The ordinal text fields run only from firstText through fifthText,
     * so there is neither a first or second container flag nor a sixth or seventh text alias.
     */
    public static final int fifthContainerVisible = com.obratia.core_ui.BR.fifthContainerVisible;
    public static final int fifthText = com.obratia.core_ui.BR.fifthText;
    public static final int firstText = com.obratia.core_ui.BR.firstText;
    public static final int focusChangeListener = com.obratia.core_ui.BR.focusChangeListener;
    public static final int focusable = com.obratia.core_ui.BR.focusable;
    public static final int footerText = com.obratia.core_ui.BR.footerText;
    public static final int footerViewModel = com.obratia.core_ui.BR.footerViewModel;
    public static final int fourthContainerVisible = com.obratia.core_ui.BR.fourthContainerVisible;
    public static final int fourthText = com.obratia.core_ui.BR.fourthText;
    public static final int frameHeight = com.obratia.core_ui.BR.frameHeight;
    public static final int highlighted = com.obratia.core_ui.BR.highlighted;
    public static final int hintId = com.obratia.core_ui.BR.hintId;
    public static final int homeEnabled = com.obratia.core_ui.BR.homeEnabled;
    public static final int icon = com.obratia.core_ui.BR.icon;
    public static final int iconActive = com.obratia.core_ui.BR.iconActive;
    /**
     * imageUrl2, message2 and textColor2 carry a numeric suffix and have no unsuffixed alias in
     * this class. The suffix is part of the BR field name they copy.
     */
    public static final int imageUrl2 = com.obratia.core_ui.BR.imageUrl2;
    public static final int indeterminate = com.obratia.core_ui.BR.indeterminate;
    /**
     * imageVisible sits after indeterminate, outside alphabetical order. No initializer in this
     * class reads another field of this class, so declaration order has no effect on any value and
     * the lines can be moved freely.
     */
    public static final int imageVisible = com.obratia.core_ui.BR.imageVisible;
    public static final int labelAText = com.obratia.core_ui.BR.labelAText;
    public static final int labelBText = com.obratia.core_ui.BR.labelBText;
    public static final int levelId = com.obratia.core_ui.BR.levelId;
    public static final int likeFilledIcon = com.obratia.core_ui.BR.likeFilledIcon;
    public static final int likeOutlineIcon = com.obratia.core_ui.BR.likeOutlineIcon;
    public static final int likeText = com.obratia.core_ui.BR.likeText;
    public static final int listViewModel = com.obratia.core_ui.BR.listViewModel;
    public static final int loading = com.obratia.core_ui.BR.loading;
    public static final int message2 = com.obratia.core_ui.BR.message2;
    public static final int myLibraryEnabled = com.obratia.core_ui.BR.myLibraryEnabled;
    public static final int notStarted = com.obratia.core_ui.BR.notStarted;
    public static final int options = com.obratia.core_ui.BR.options;
    public static final int pauseResumeText = com.obratia.core_ui.BR.pauseResumeText;
    public static final int paused = com.obratia.core_ui.BR.paused;
    public static final int positionId = com.obratia.core_ui.BR.positionId;
    public static final int primaryId = com.obratia.core_ui.BR.primaryId;
    public static final int primaryText = com.obratia.core_ui.BR.primaryText;
    /**
     * progress, progressPercentText and progressText are three independent ids, each copied from
     * its own BR field.
     */
    public static final int progress = com.obratia.core_ui.BR.progress;
    public static final int progressPercentText = com.obratia.core_ui.BR.progressPercentText;
    public static final int progressText = com.obratia.core_ui.BR.progressText;
    public static final int rating = com.obratia.core_ui.BR.rating;
    public static final int resumable = com.obratia.core_ui.BR.resumable;
    public static final int savedCached = com.obratia.core_ui.BR.savedCached;
    public static final int savedVisible = com.obratia.core_ui.BR.savedVisible;
    public static final int scaleId = com.obratia.core_ui.BR.scaleId;
    public static final int screenManagerEnabled = com.obratia.core_ui.BR.screenManagerEnabled;
    public static final int searchHintText = com.obratia.core_ui.BR.searchHintText;
    public static final int searchText = com.obratia.core_ui.BR.searchText;
    public static final int secondText = com.obratia.core_ui.BR.secondText;
    public static final int secondaryText = com.obratia.core_ui.BR.secondaryText;
    public static final int settingEnabled = com.obratia.core_ui.BR.settingEnabled;
    public static final int settingsMenuEnabled = com.obratia.core_ui.BR.settingsMenuEnabled;
    public static final int seventhContainerVisible = com.obratia.core_ui.BR.seventhContainerVisible;
    public static final int shortClipsEnabled = com.obratia.core_ui.BR.shortClipsEnabled;
    public static final int shouldDisplayContainerView = com.obratia.core_ui.BR.shouldDisplayContainerView;
    public static final int showHintText = com.obratia.core_ui.BR.showHintText;
    public static final int showIconEnd = com.obratia.core_ui.BR.showIconEnd;
    public static final int showIconStart = com.obratia.core_ui.BR.showIconStart;
    public static final int showText = com.obratia.core_ui.BR.showText;
    public static final int sixthContainerVisible = com.obratia.core_ui.BR.sixthContainerVisible;
    public static final int stateViewModel = com.obratia.core_ui.BR.stateViewModel;
    public static final int statusText = com.obratia.core_ui.BR.statusText;
    public static final int subtitle = com.obratia.core_ui.BR.subtitle;
    public static final int subtitleId = com.obratia.core_ui.BR.subtitleId;
    public static final int subtitleText = com.obratia.core_ui.BR.subtitleText;
    public static final int textColor2 = com.obratia.core_ui.BR.textColor2;
    public static final int textEnabled = com.obratia.core_ui.BR.textEnabled;
    public static final int textId = com.obratia.core_ui.BR.textId;
    public static final int thirdContainerVisible = com.obratia.core_ui.BR.thirdContainerVisible;
    public static final int thirdText = com.obratia.core_ui.BR.thirdText;
    public static final int title = com.obratia.core_ui.BR.title;
    public static final int titleText = com.obratia.core_ui.BR.titleText;
    public static final int titleVisible = com.obratia.core_ui.BR.titleVisible;
    /**
     * ue is copied unchanged from the BR field of that name, and its name is kept as it stands so
     * the two sides match by name.
     */
    public static final int ue = com.obratia.core_ui.BR.ue;
    public static final int valueText = com.obratia.core_ui.BR.valueText;
    public static final int viewModel = com.obratia.core_ui.BR.viewModel;
    public static final int viewModelId = com.obratia.core_ui.BR.viewModelId;
    public static final int visible = com.obratia.core_ui.BR.visible;
    public static final int watchlistFilledIcon = com.obratia.core_ui.BR.watchlistFilledIcon;
    public static final int watchlistOutlineIcon = com.obratia.core_ui.BR.watchlistOutlineIcon;
    public static final int watchlistText = com.obratia.core_ui.BR.watchlistText;
    public static final int weightId = com.obratia.core_ui.BR.weightId;
    /**
     * x4 is likewise copied as is from BR's field of the same name.
     */
    public static final int x4 = com.obratia.core_ui.BR.x4;
    /**
     * actionRouter through trailerSubtitle follow the alphabetical run instead of sitting inside
     * it. As noted above, declaration order does not change any value here.
     */
    public static final int actionRouter = com.obratia.core_ui.BR.actionRouter;
    public static final int baseViewModel = com.obratia.core_ui.BR.baseViewModel;
    /**
     * focused has no all-caps partner, unlike actionRouter, baseViewModel, itemIndex, items,
     * menuViewModel and sideMenuViewModel, which all have one.
     */
    public static final int focused = com.obratia.core_ui.BR.focused;
    public static final int itemIndex = com.obratia.core_ui.BR.itemIndex;
    public static final int items = com.obratia.core_ui.BR.items;
    public static final int menuViewModel = com.obratia.core_ui.BR.menuViewModel;
    public static final int sideMenuViewModel = com.obratia.core_ui.BR.sideMenuViewModel;
    /**
     * trailerSubtitle is separate from subtitle, subtitleId and subtitleText, each of which copies
     * a different BR field.
     */
    public static final int trailerSubtitle = com.obratia.core_ui.BR.trailerSubtitle;
}
