-- The bundled database: the build turns this text into the asset bukh.sch with sqlite3.
-- name_up holds name upper-cased, as getList(search) matches it; corresponding.type is 0 for debit, 1 for credit.
CREATE TABLE accounts (_id INTEGER PRIMARY KEY, name TEXT, name_up TEXT, description TEXT, subs TEXT);
CREATE TABLE corresponding (master INTEGER, slave INTEGER, type INTEGER);
INSERT INTO accounts VALUES (10, 'Раздел I. Внеоборотные активы', 'РАЗДЕЛ I. ВНЕОБОРОТНЫЕ АКТИВЫ', 'Счета для учета имущества, которое служит организации дольше года: основных средств, нематериальных активов и вложений в них.', NULL);
INSERT INTO accounts VALUES (20, '01 Основные средства', '01 ОСНОВНЫЕ СРЕДСТВА', 'Первоначальная стоимость зданий, машин, оборудования и другого имущества, используемого более года.', NULL);
INSERT INTO accounts VALUES (30, '02 Амортизация основных средств', '02 АМОРТИЗАЦИЯ ОСНОВНЫХ СРЕДСТВ', 'Накопленная амортизация, на которую уменьшается стоимость основных средств.', '');
INSERT INTO accounts VALUES (40, '08 Вложения во внеоборотные активы', '08 ВЛОЖЕНИЯ ВО ВНЕОБОРОТНЫЕ АКТИВЫ', 'Затраты на приобретение, строительство и создание объектов, которые затем будут приняты к учету как основные средства или нематериальные активы.', '08-1 Приобретение земельных участков
08-3 Строительство объектов основных средств
08-4 Приобретение объектов основных средств
08-5 Приобретение нематериальных активов');
INSERT INTO accounts VALUES (100, 'Раздел II. Производственные запасы', 'РАЗДЕЛ II. ПРОИЗВОДСТВЕННЫЕ ЗАПАСЫ', 'Счета для учета сырья, материалов, топлива и НДС по приобретенным ценностям.', NULL);
INSERT INTO accounts VALUES (110, '10 Материалы', '10 МАТЕРИАЛЫ', 'Сырье, материалы, топливо, запасные части и другие запасы, приобретенные для производства и хозяйственных нужд.', '10-1 Сырье и материалы
10-2 Покупные полуфабрикаты
10-3 Топливо
10-5 Запасные части
10-9 Инвентарь и хозяйственные принадлежности');
INSERT INTO accounts VALUES (120, '19 НДС по приобретенным ценностям', '19 НДС ПО ПРИОБРЕТЕННЫМ ЦЕННОСТЯМ', 'Налог на добавленную стоимость, предъявленный поставщиками, до его принятия к вычету.', '19-1 НДС при приобретении основных средств
19-2 НДС по приобретенным нематериальным активам
19-3 НДС по приобретенным материально-производственным запасам');
INSERT INTO accounts VALUES (170, 'Раздел III. Затраты на производство', 'РАЗДЕЛ III. ЗАТРАТЫ НА ПРОИЗВОДСТВО', 'Счета для учета расходов на выпуск продукции, выполнение работ и оказание услуг.', NULL);
INSERT INTO accounts VALUES (180, '20 Основное производство', '20 ОСНОВНОЕ ПРОИЗВОДСТВО', 'Затраты производства, продукция которого была целью создания организации.', '');
INSERT INTO accounts VALUES (190, '26 Общехозяйственные расходы', '26 ОБЩЕХОЗЯЙСТВЕННЫЕ РАСХОДЫ', 'Расходы на управление, не связанные прямо с производством: содержание аппарата управления, аренда офиса и другое.', NULL);
INSERT INTO accounts VALUES (250, 'Раздел IV. Готовая продукция и товары', 'РАЗДЕЛ IV. ГОТОВАЯ ПРОДУКЦИЯ И ТОВАРЫ', 'Счета для учета готовой продукции, товаров для перепродажи и их отгрузки.', NULL);
INSERT INTO accounts VALUES (260, '41 Товары', '41 ТОВАРЫ', 'Товары, купленные для перепродажи.', '41-1 Товары на складах
41-2 Товары в розничной торговле
41-3 Тара под товаром и порожняя
41-4 Покупные изделия');
INSERT INTO accounts VALUES (270, '43 Готовая продукция', '43 ГОТОВАЯ ПРОДУКЦИЯ', 'Изделия, полностью прошедшие обработку и готовые к продаже.', '');
INSERT INTO accounts VALUES (330, 'Раздел V. Денежные средства', 'РАЗДЕЛ V. ДЕНЕЖНЫЕ СРЕДСТВА', 'Счета для учета наличных и безналичных денег организации.', NULL);
INSERT INTO accounts VALUES (340, '50 Касса', '50 КАССА', 'Наличные деньги и денежные документы в кассе организации.', '50-1 Касса организации
50-2 Операционная касса
50-3 Денежные документы');
INSERT INTO accounts VALUES (350, '51 Расчетные счета', '51 РАСЧЕТНЫЕ СЧЕТА', 'Безналичные деньги в рублях на расчетных счетах в банках.', NULL);
INSERT INTO accounts VALUES (410, 'Раздел VI. Расчеты', 'РАЗДЕЛ VI. РАСЧЕТЫ', 'Счета для учета расчетов с поставщиками, покупателями, работниками и другими лицами.', NULL);
INSERT INTO accounts VALUES (420, '60 Расчеты с поставщиками и подрядчиками', '60 РАСЧЕТЫ С ПОСТАВЩИКАМИ И ПОДРЯДЧИКАМИ', 'Задолженность организации за полученные ценности, принятые работы и услуги.', '');
INSERT INTO accounts VALUES (430, '62 Расчеты с покупателями и заказчиками', '62 РАСЧЕТЫ С ПОКУПАТЕЛЯМИ И ЗАКАЗЧИКАМИ', 'Задолженность покупателей и заказчиков за проданную продукцию, товары, работы и услуги.', NULL);
INSERT INTO accounts VALUES (440, '70 Расчеты с персоналом по оплате труда', '70 РАСЧЕТЫ С ПЕРСОНАЛОМ ПО ОПЛАТЕ ТРУДА', 'Начисленная и выплаченная работникам заработная плата и другие выплаты.', '');
INSERT INTO accounts VALUES (560, 'Раздел VII. Капитал', 'РАЗДЕЛ VII. КАПИТАЛ', 'Счета для учета уставного, добавочного и резервного капитала и нераспределенной прибыли.', NULL);
INSERT INTO accounts VALUES (570, '80 Уставный капитал', '80 УСТАВНЫЙ КАПИТАЛ', 'Величина уставного капитала, закрепленная в учредительных документах.', NULL);
INSERT INTO accounts VALUES (580, '84 Нераспределенная прибыль (непокрытый убыток)', '84 НЕРАСПРЕДЕЛЕННАЯ ПРИБЫЛЬ (НЕПОКРЫТЫЙ УБЫТОК)', 'Прибыль, оставшаяся после налогообложения, или непокрытый убыток.', '');
INSERT INTO accounts VALUES (630, 'Раздел VIII. Финансовые результаты', 'РАЗДЕЛ VIII. ФИНАНСОВЫЕ РЕЗУЛЬТАТЫ', 'Счета для учета доходов, расходов и конечного финансового результата.', NULL);
INSERT INTO accounts VALUES (640, '90 Продажи', '90 ПРОДАЖИ', 'Выручка от продажи и ее себестоимость, по которым определяется результат от продаж.', '90-1 Выручка
90-2 Себестоимость продаж
90-3 Налог на добавленную стоимость
90-9 Прибыль / убыток от продаж');
INSERT INTO accounts VALUES (650, '99 Прибыли и убытки', '99 ПРИБЫЛИ И УБЫТКИ', 'Конечный финансовый результат деятельности организации за отчетный год.', NULL);
INSERT INTO accounts VALUES (710, 'Раздел IX. Забалансовые счета', 'РАЗДЕЛ IX. ЗАБАЛАНСОВЫЕ СЧЕТА', 'Счета для учета ценностей, не принадлежащих организации, и условных прав и обязательств.', NULL);
INSERT INTO accounts VALUES (720, '001 Арендованные основные средства', '001 АРЕНДОВАННЫЕ ОСНОВНЫЕ СРЕДСТВА', 'Основные средства, полученные организацией в аренду.', NULL);
INSERT INTO accounts VALUES (730, '006 Бланки строгой отчетности', '006 БЛАНКИ СТРОГОЙ ОТЧЕТНОСТИ', 'Бланки строгой отчетности, хранящиеся в организации.', '');
INSERT INTO corresponding VALUES (20, 40, 0);
INSERT INTO corresponding VALUES (40, 420, 0);
INSERT INTO corresponding VALUES (40, 110, 0);
INSERT INTO corresponding VALUES (40, 440, 0);
INSERT INTO corresponding VALUES (40, 20, 1);
INSERT INTO corresponding VALUES (110, 420, 0);
INSERT INTO corresponding VALUES (110, 180, 1);
INSERT INTO corresponding VALUES (110, 190, 1);
INSERT INTO corresponding VALUES (110, 40, 1);
INSERT INTO corresponding VALUES (180, 110, 0);
INSERT INTO corresponding VALUES (180, 440, 0);
INSERT INTO corresponding VALUES (180, 30, 0);
INSERT INTO corresponding VALUES (180, 270, 1);
INSERT INTO corresponding VALUES (190, 110, 0);
INSERT INTO corresponding VALUES (190, 420, 0);
INSERT INTO corresponding VALUES (190, 440, 0);
INSERT INTO corresponding VALUES (190, 30, 0);
INSERT INTO corresponding VALUES (190, 180, 1);
INSERT INTO corresponding VALUES (190, 640, 1);
INSERT INTO corresponding VALUES (260, 420, 0);
INSERT INTO corresponding VALUES (260, 640, 1);
INSERT INTO corresponding VALUES (270, 180, 0);
INSERT INTO corresponding VALUES (270, 640, 1);
INSERT INTO corresponding VALUES (340, 350, 0);
INSERT INTO corresponding VALUES (340, 430, 0);
INSERT INTO corresponding VALUES (340, 350, 1);
INSERT INTO corresponding VALUES (340, 420, 1);
INSERT INTO corresponding VALUES (340, 440, 1);
INSERT INTO corresponding VALUES (350, 340, 0);
INSERT INTO corresponding VALUES (350, 430, 0);
INSERT INTO corresponding VALUES (350, 570, 0);
INSERT INTO corresponding VALUES (350, 340, 1);
INSERT INTO corresponding VALUES (350, 420, 1);
INSERT INTO corresponding VALUES (350, 440, 1);
INSERT INTO corresponding VALUES (420, 340, 0);
INSERT INTO corresponding VALUES (420, 350, 0);
INSERT INTO corresponding VALUES (420, 40, 1);
INSERT INTO corresponding VALUES (420, 110, 1);
INSERT INTO corresponding VALUES (420, 190, 1);
INSERT INTO corresponding VALUES (420, 260, 1);
INSERT INTO corresponding VALUES (430, 640, 0);
INSERT INTO corresponding VALUES (430, 340, 1);
INSERT INTO corresponding VALUES (430, 350, 1);
INSERT INTO corresponding VALUES (440, 340, 0);
INSERT INTO corresponding VALUES (440, 350, 0);
INSERT INTO corresponding VALUES (440, 180, 1);
INSERT INTO corresponding VALUES (440, 190, 1);
INSERT INTO corresponding VALUES (440, 40, 1);
INSERT INTO corresponding VALUES (640, 260, 0);
INSERT INTO corresponding VALUES (640, 270, 0);
INSERT INTO corresponding VALUES (640, 650, 0);
INSERT INTO corresponding VALUES (640, 430, 1);
INSERT INTO corresponding VALUES (640, 650, 1);
INSERT INTO corresponding VALUES (650, 640, 0);
INSERT INTO corresponding VALUES (650, 580, 0);
INSERT INTO corresponding VALUES (650, 640, 1);
INSERT INTO corresponding VALUES (650, 580, 1);
INSERT INTO corresponding VALUES (580, 650, 0);
INSERT INTO corresponding VALUES (580, 650, 1);
